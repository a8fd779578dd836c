/*
 * Shows a paged, refreshable list of laboratory entries and opens the home page of the one that is
 * tapped. The RefreshListActivity base drives the flow. It takes the adapter from createAdapter
 * and the page size from getPageSize, and it calls fetchData with a callback. This class answers
 * that call by sending a CategroyLaboratoryRequest built from the base's page helper. Tapping a
 * row reads the LaboratoryEntity from the adapter and passes its uid to
 * HomePageLaboratoryActivity.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.LaboratoryAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.LaboratoryEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CategroyLaboratoryRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

/**
 * 分类 - 实验室
 */
public class CategoryDetailsLaboratoryActivity extends RefreshListActivity<LaboratoryEntity> implements TopNavigationBar.OnLeftBtnClickedListener {

    private static final String TAG = CategoryDetailsLaboratoryActivity.class.getSimpleName();
    private TopNavigationBar mTopNavigationBar;

    /**
     * Holds the adapter built in createAdapter, which is the same instance handed back to the base
     * class.
     */
    private ABaseAdapter mAdapter;

    @Override
    protected ABaseAdapter<LaboratoryEntity> createAdapter() {
        mAdapter = new LaboratoryAdapter(context);
        return mAdapter;
    }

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

    private void initViews() {

        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setTitle("实验室");
        mTopNavigationBar.setLeftBtnOnClickedListener(this);

        // Binds the refresh list to the listView id in the layout just set, so it has to run after
        // setContentView, once that id exists in the view hierarchy.
        initRefreshView(R.id.listView);
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        LaboratoryEntity laboratoryEntity = (LaboratoryEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, HomePageLaboratoryActivity.class);
        // The uid is passed under the "check_uid" key, so HomePageLaboratoryActivity has to read
        // it under that exact name.
        intent.putExtra("check_uid", laboratoryEntity.getUid());
        startActivity(intent);
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // The request is built with the base class's page helper, so the paging state held there
        // decides which page is asked for; the result goes to the callback the base supplied.
        CategroyLaboratoryRequest request = new CategroyLaboratoryRequest(TAG, getPageHelper());
        request.send(callback);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<LaboratoryEntity>> listener) {
        return null;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
