/*
 * A base list page for employees' pay-on-behalf applications, built on RefreshListFragment with
 * EmployeePaidAdapter rows and a page size of 10. Each fetch sends a new EmployeePaidRequest built
 * from the page helper and the subclass's filter, and the results come back through the callback.
 * Subclasses supply the filter and the two re-sorts, and row clicks do nothing.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.EmployeePaidAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EmployeePaidItemEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.EmployeePaidRequest;

/**
 * The employees' "pay for me" requests of one status (pending or processed), sorted by newest or
 * by most applications as the subclass's filter says.
 */
public abstract class BaseEmployeePaidFrament extends RefreshListFragment<EmployeePaidItemEntity> {
	private static final String TAG = BaseEmployeePaidFrament.class.getSimpleName();

	public abstract void refreshDataSortByCount();

	public abstract void refreshDataSortByNewest();

	/**
	 * Called on every fetch, so a changed filter applies to the next page requested.
	 */
	protected abstract EmployeePaidRequest.RequestFilter createFilter();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binds the list to the listView in fragment_list once the view exists.
		initListView(view, R.id.listView);
	}

	@Override
	protected ABaseAdapter<EmployeePaidItemEntity> createAdapter() {
		return new EmployeePaidAdapter(getActivity());
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<EmployeePaidItemEntity>> responseListener) {
		return null;
	}

	@Override
	protected void fetchData(BaseDataModel.RequestCallback callback) {
		new EmployeePaidRequest(TAG, getPageHelper(), createFilter()).send(callback);
	}
}
