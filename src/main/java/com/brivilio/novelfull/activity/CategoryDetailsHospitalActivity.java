/*
 * Shows hospitals in a paged, refreshable list and opens a hospital's home page when a row is
 * tapped. RefreshListActivity drives the paging. This class provides a HospitalAdapter through
 * createAdapter, a page size of 10, and fetchData, which sends a CategroyHospitalRequest built
 * from getPageHelper() with the callback handed in by the base class. onCreate sets the shared
 * category-list layout first, so that initViews can find the navigation bar and the list by id. A
 * tap reads that row's HospitalEntity and starts HomePageHospitalActivity with its uid under
 * "check_uid".
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.HospitalAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.HospitalEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CategroyHospitalRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 功能:医院
 */
public class CategoryDetailsHospitalActivity extends RefreshListActivity<HospitalEntity> implements TopNavigationBar.OnLeftBtnClickedListener {

	private static final String TAG = CategoryDetailsHospitalActivity.class.getSimpleName();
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
		mTopNavigationBar.setTitle("医院");
		mTopNavigationBar.setLeftBtnOnClickedListener(this);
		initRefreshView(R.id.listView);
	}

	@Override
	protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds because the list is filled by the HospitalAdapter returned from
		// createAdapter.
		HospitalEntity hospitalEntity = (HospitalEntity) parent.getItemAtPosition(position);
		Intent intent = new Intent(context, HomePageHospitalActivity.class);
		intent.putExtra("check_uid", hospitalEntity.getUid());
		startActivity(intent);
	}

	@Override
	protected ABaseAdapter<HospitalEntity> createAdapter() {
		mAdapter = new HospitalAdapter(context);
		return mAdapter;
	}

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        CategroyHospitalRequest request = new CategroyHospitalRequest(TAG, getPageHelper());
        request.send(callback);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<HospitalEntity>> listener) {
        return null;
    }

    @Override
    protected int getPageSize() {
        // Each page request asks for 10 hospitals.
        return 10;
    }
}
