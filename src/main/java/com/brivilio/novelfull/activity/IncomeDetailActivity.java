/*
 * Lists bill entries for one date, passed as the "date" extra, in a paged, refreshable list from
 * RefreshListActivity, drawn by StatisticsBillAdapter. fetchData runs the base step, then sends an
 * IncomeListRequest built from the base page helper and that date, passing the caller's callback
 * straight through.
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
import com.brivilio.novelfull.http.request.IncomeListRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class IncomeDetailActivity extends RefreshListActivity<BillEntity>
        implements TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = IncomeDetailActivity.class.getSimpleName();


    private String mDate = "";


    @Override
    protected ABaseAdapter<BillEntity> createAdapter() {
        return new StatisticsBillAdapter(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_bill_list);
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);

        // A missing extra sets mDate to null, replacing the empty-string default.
        mDate = getIntent().getStringExtra("date");

        initRefreshView(R.id.statistics_bill_lv);
    }



    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        new IncomeListRequest(TAG, getPageHelper(), mDate).send(callback);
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
