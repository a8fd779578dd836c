/*
 * Shows study task amounts for one date in a paged, refreshable list built on RefreshListActivity.
 * onCreate reads the date passed in by the statistics screen, wires the back button and title, and
 * hands the list view to initRefreshView. fetchData then sends a paged request for that date, ten
 * items per page, with rows shown through StudyTaskAmountAdapter.
 */
package com.brivilio.novelfull.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.StudyTaskAmountAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.StudyTaskAmontItemEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.StudyTaskAmountRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 学习任务详情
 */

public class StudyTaskAmountActivity extends RefreshListActivity<StudyTaskAmontItemEntity> implements
        TopNavigationBar.OnLeftBtnClickedListener {
    private static final String TAG = StudyTaskAmountActivity.class.getSimpleName();
    /**
     * Date sent with every page request; onCreate replaces it with the "date" extra, which is null
     * if the caller supplied none.
     */
    private String mDate = "";

    @Override
    protected ABaseAdapter<StudyTaskAmontItemEntity> createAdapter() {
        return new StudyTaskAmountAdapter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amount);
        mDate = getIntent().getStringExtra("date");
        TopNavigationBar topNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        topNavigationBar.setLeftBtnOnClickedListener(this);
        topNavigationBar.setTitle(getString(R.string.study_task_amount_detail));
        initRefreshView(R.id.amount_lv);
    }


    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<StudyTaskAmontItemEntity>> responseListener) {
        return null;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback requestCallback) {
        // The base implementation runs first; then a StudyTaskAmountRequest built from the shared
        // page helper and mDate delivers its result to the callback passed in.
        super.fetchData(requestCallback);
        StudyTaskAmountRequest request = new StudyTaskAmountRequest(TAG, getPageHelper(), mDate);
        request.send(requestCallback);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

    }
}
