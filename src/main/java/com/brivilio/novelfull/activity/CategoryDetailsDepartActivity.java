/*
 * Shows departments in a paged, refreshable list and opens a department's home page when a row is
 * tapped. RefreshListActivity drives the paging. This class supplies a DepartAdapter through
 * createAdapter, a page size of 10, and fetchData, which sends a CategroyDepartRequest built from
 * getPageHelper() with the callback that the base class passes in. onCreate sets the layout before
 * initViews, because initViews looks up views by id. A tap reads that row's DepartEntity and
 * starts HomePageDepartActivity with the entity's uid under "check_uid".
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.DepartAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DepartEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CategroyDepartRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 功能:科室
 */
public class CategoryDetailsDepartActivity extends RefreshListActivity<DepartEntity> implements TopNavigationBar.OnLeftBtnClickedListener {

	private static final String TAG = CategoryDetailsDepartActivity.class.getSimpleName();
	private TopNavigationBar mTopNavigationBar;
	private ABaseAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_details_list);
		initViews();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
	public void onLeftBtnClicked() {
		finish();
	}

	private void initViews() {
		mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		mTopNavigationBar.setTitle("科室");
		mTopNavigationBar.setLeftBtnOnClickedListener(this);
		initRefreshView(R.id.listView);
	}

	@Override
	protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds because the list is filled by the DepartAdapter returned from
		// createAdapter.
		DepartEntity departEntity = (DepartEntity) parent.getItemAtPosition(position);
		Intent intent = new Intent(context, HomePageDepartActivity.class);
		intent.putExtra("check_uid", departEntity.getUid());
		startActivity(intent);
	}

	@Override
	protected ABaseAdapter<DepartEntity> createAdapter() {
		mAdapter = new DepartAdapter(context);
		return mAdapter;
	}

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        CategroyDepartRequest request = new CategroyDepartRequest(TAG, getPageHelper());
        request.send(callback);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<DepartEntity>> listener) {
        return null;
    }

    @Override
    protected int getPageSize() {
        // Each page request asks for 10 departments.
        return 10;
    }
}
