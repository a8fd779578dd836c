package com.brivilio.novelfull.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.http.BaseDataModel;

/**
 * The category result pages' names for BaseSearchFragment's hooks: onListItemClick for
 * handleItemClick, loadData for fetchData and initListView for initGridView.
 */
public abstract class BaseCategoryFragment extends BaseSearchFragment {

	protected abstract void onListItemClick(AdapterView<?> parent, View view, int position, long id);

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		onListItemClick(parent, view, position, id);
	}

	protected void loadData(BaseDataModel.RequestCallback callback) {
	}

	@Override
	protected void fetchData(BaseDataModel.RequestCallback callback) {
		loadData(callback);
	}

	protected void initListView(View root, int id) {
		initGridView(root, id);
	}
}
