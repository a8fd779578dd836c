/*
 * Shows a refreshable, paged list of sales records for one date that comes from the starting
 * intent, with rows built by StatisticsSalesAdapter. RefreshListActivity drives loading through
 * fetchData, which sends a SalesRequest carrying the tag, the shared page helper and the date.
 * getPageSize sets ten records per page.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.StatisticsSalesAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SalesEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SalesRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class SalesActivity extends RefreshListActivity<SalesEntity> implements
        TopNavigationBar.OnLeftBtnClickedListener {
    private static final String TAG = SalesActivity.class.getSimpleName();

    /**
     * Replaced in onCreate by the "date" extra, which makes it null if the intent carries none.
     */
    private String mDate = "";

    @Override
    protected ABaseAdapter<SalesEntity> createAdapter() {
        return new StatisticsSalesAdapter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_bill_list);
        TopNavigationBar mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setTitle(getString(R.string.sales_detail));
        // The date is read before initRefreshView, so it is already set if that call starts the
        // first load.
        mDate = getIntent().getStringExtra("date");

        initRefreshView(R.id.statistics_bill_lv);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<SalesEntity>> responseListener) {
        return null;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback requestCallback) {
        // The base implementation runs first, then this activity's own request is sent with the
        // same callback.
        super.fetchData(requestCallback);

        // The page helper from the base class decides which page the request asks for.
        SalesRequest request = new SalesRequest(TAG, getPageHelper(), mDate);
        request.send(requestCallback);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
