/*
 * Lists enterprises that match a keyword in a paged pull-to-refresh list of ten per request, and
 * opens an enterprise home page when one is tapped. Keywords come from the launching intent and
 * are replaced by searches from the navigation bar, after which refresh() reloads. The screen
 * observes the shared Session. Cancel asks the session to exit activities, and update finishes
 * this screen when that action is broadcast. The registration made in initViews is removed in
 * onDestroy.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.EnterpriseAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EnterpriseEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchDetailsEnterpriseRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

/**
 * 企业搜索详情
 */

public class SearchDetailsEnterpriseActivity extends RefreshListActivity<EnterpriseEntity> implements
        TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnCancelBtnClickedListener, TopNavigationBar.SearchBtnClickedListener, Observer{

    /**
     * Passed as the first argument of the enterprise search request.
     */
    private static final String TAG = SearchDetailsEnterpriseActivity.class.getSimpleName();
    /**导航栏*/
    private TopNavigationBar mTopNavigationBar;
    /**
     * Declared with the raw type, and set only in createAdapter.
     */
    private ABaseAdapter mAdapter;
    /**标题*/
    private TextView title;
    /**搜索内容*/
    private String keywords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details_list);

        initViews();
    }

    /**
     * Registers with Session first, so that an exit broadcast reaches this screen from setup
     * onward.
     */
    private void initViews() {
        Session.getInstance().addObserver(this);
        // Falls back to an empty string when the keywords key is missing, and the text also
        // pre-fills the search box.
        keywords = getIntent().getExtras().getString("keywords", "");
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        title = (TextView) findViewById(R.id.title_notify);
        title.setText("企业");
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setCancelBtnClickedListener(this);
        mTopNavigationBar.setSearchBtnOnClickedListener(this);
        mTopNavigationBar.setNotifyText("请输入关键字...");
        mTopNavigationBar.setEditText(keywords);
        initRefreshView(R.id.listView);

    }

    /**
     * Removing the observer keeps the session from holding, and notifying, a finished activity.
     */
    @Override
    protected void onDestroy() {
        Session.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Asks the session to close activities; this screen closes itself through update.
     */
    @Override
    public void onCancelClicked() {
        Session.getInstance().exitActivitys();
    }

    /**
     * Stores the new keywords and calls refresh() so that the next request uses them.
     */
    @Override
    public void onSearch(String keywords) {
        this.keywords = keywords;
        refresh();
    }

    /**
     * Each Session notification must carry a SessionInfo; any action other than
     * ACTION_EXIT_ACTIVITYS is ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        int actionId = ((SessionInfo) arg).getAction();
        if (actionId == Session.ACTION_EXIT_ACTIVITYS) {
            finish();
        }
    }

    /**
     * Ten enterprises are requested per page.
     */
    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * Builds an enterprise search from the page helper and the current keywords after the base
     * class's own step.
     */
    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        BaseDataModel request = new SearchDetailsEnterpriseRequest(TAG, getPageHelper(), keywords);
        request.send(callback);
    }

    /**
     * Requests for this screen are built in fetchData instead of here.
     */
    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<EnterpriseEntity>> listener) {
        return  null;
    }

    @Override
    protected ABaseAdapter<EnterpriseEntity> createAdapter() {
        mAdapter = new EnterpriseAdapter(context);
        return mAdapter;
    }

    /**
     * Opens the enterprise home page and passes the tapped enterprise's uid under the check_uid
     * key.
     */
    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        EnterpriseEntity enterprise = (EnterpriseEntity) parent.getItemAtPosition(position);
        final Intent intent = new Intent(context, HomePageEnterPriceActivity.class);
        intent.putExtra("check_uid", enterprise.getUid());
        startActivity(intent);
    }
}
