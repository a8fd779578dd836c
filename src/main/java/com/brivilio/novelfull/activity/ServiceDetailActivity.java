/*
 * Shows a paged list of service amount details for the date passed in the "date" extra, ten rows
 * per page. Refreshing and paging come from RefreshListActivity, which calls fetchData to load
 * each page and createAdapter to build the list adapter.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.ServiceDetailAmountAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.ServiceDetailAmountItemEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.ServiceDetailAmountRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 服务消耗金额明细界面
 */
public class ServiceDetailActivity extends
		RefreshListActivity<ServiceDetailAmountItemEntity> implements
		TopNavigationBar.OnLeftBtnClickedListener {
	/**
	 * Tag given to each amount request.
	 */
	private static final String TAG = ServiceDetailActivity.class
			.getSimpleName();
	/**
	 * 明细日期
	 */
	private String mDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amount);
		// 明细日期
		mDate = getIntent().getStringExtra("date");
		// 初始化顶部导航栏
		TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
		topNavigationBar.setLeftBtnOnClickedListener(this);
		topNavigationBar.setTitle(getString(R.string.service_detail));
		// 初始化refresh view
		initRefreshView(R.id.amount_lv);
	}

	/**
	 * Clicking an item does nothing.
	 */
	@Override
	protected void onItemClicked(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onLeftBtnClicked() {
		finish();
	}

	@Override
	protected void fetchData(BaseDataModel.RequestCallback requestCallback) {
		super.fetchData(requestCallback);
		// Each page is requested with the shared page helper and the date, and the result goes to
		// the base class's callback.
		new ServiceDetailAmountRequest(TAG, getPageHelper(), mDate)
				.send(requestCallback);
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	protected PostRequest createRequest(
			BaseRequest.IResponseListener<DataList<ServiceDetailAmountItemEntity>> listener) {
		// Returns null; this screen loads its data through fetchData instead.
		return null;
	}

	@Override
	protected ABaseAdapter<ServiceDetailAmountItemEntity> createAdapter() {
		return new ServiceDetailAmountAdapter(this);
	}
}
