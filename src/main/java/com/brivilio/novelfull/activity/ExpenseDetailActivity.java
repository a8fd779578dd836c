/*
 * Lists bill entries on top of RefreshListActivity: createAdapter supplies a
 * StatisticsBillAdapter, initRefreshView binds the list view, and each page load comes through
 * fetchData, which sends ExpenseListRequest with the page helper and the month. fetchData sends
 * its own request, and createRequest returns null. Tapping a row does nothing.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.StatisticsBillAdapter;
import com.brivilio.novelfull.entity.BillEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.ExpenseListRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 支出明细: the payOut statistics' bill entries for the month in "date", ten per page. The
 * spending twin of IncomeDetailActivity.
 */
public class ExpenseDetailActivity extends RefreshListActivity<BillEntity>
        implements TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = ExpenseDetailActivity.class.getSimpleName();

    /**
     * Replaced in onCreate by the "date" extra, so it becomes null if the caller sent none; the
     * empty start value lasts only until then.
     */
    private String mDate = "";

    @Override
    protected ABaseAdapter<BillEntity> createAdapter() {
        return new StatisticsBillAdapter(this, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_bill_list);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setTitle("支出明细");

        // Set before initRefreshView, so the month is in place before the list is bound and paging
        // begins.
        mDate = getIntent().getStringExtra("date");

        initRefreshView(R.id.statistics_bill_lv);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The base class's fetchData runs first; the request then reports its page to the callback
        // the base class passed in.
        super.fetchData(callback);
        new ExpenseListRequest(TAG, getPageHelper(), mDate).send(callback);
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<BillEntity>> listener) {
        return null;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
