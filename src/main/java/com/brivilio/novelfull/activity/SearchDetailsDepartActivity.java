/*
 * Lists departments that match a keyword in a paged pull-to-refresh list of ten per request, and
 * opens a department home page when one is tapped. Keywords come from the launching intent and are
 * replaced by searches from the navigation bar, after which refresh() reloads. The screen also
 * observes the shared Session. The cancel button asks the session to exit activities, and update
 * finishes this screen when that exit action is broadcast. The registration made in initViews is
 * removed in onDestroy.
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
import com.brivilio.novelfull.adapter.DepartAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DepartEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchDetailsDepartRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

/**
 * 科室搜索详情
 */

public class SearchDetailsDepartActivity extends RefreshListActivity<DepartEntity> implements
        TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnCancelBtnClickedListener, TopNavigationBar.SearchBtnClickedListener, Observer{

    /**
     * Passed as the first argument of the department search request.
     */
    private static final String TAG = SearchDetailsDepartActivity.class.getSimpleName();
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
     * Registers with Session before anything else, so that an exit broadcast reaches this screen
     * from setup onward.
     */
    private void initViews() {
        Session.getInstance().addObserver(this);
        // Falls back to an empty string when the keywords key is missing; the same text pre-fills
        // the search box below.
        keywords = getIntent().getExtras().getString("keywords", "");
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        title = (TextView) findViewById(R.id.title_notify);
        title.setText("科室");
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setCancelBtnClickedListener(this);
        mTopNavigationBar.setSearchBtnOnClickedListener(this);
        mTopNavigationBar.setNotifyText("请输入关键字...");
        mTopNavigationBar.setEditText(keywords);
        // Hands the list view id to the refresh base class.
        initRefreshView(R.id.listView);

    }

    /**
     * Without deleteObserver, the session would keep a reference to the finished activity and
     * would still call update on it.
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
     * Asks the session to close activities; this screen closes through its own update callback.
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
     * Expects each Session notification to carry a SessionInfo argument; any action other than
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
     * Ten departments are requested per page.
     */
    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * Builds a department search from the page helper and the current keywords after the base
     * class's own step.
     */
    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        BaseDataModel request = new SearchDetailsDepartRequest(TAG, getPageHelper(), keywords);
        request.send(callback);
    }

    /**
     * Requests for this screen are built in fetchData instead of here.
     */
    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<DepartEntity>> listener) {
        return  null;
    }

    @Override
    protected ABaseAdapter<DepartEntity> createAdapter() {
        mAdapter = new DepartAdapter(context);
        return mAdapter;
    }

    /**
     * Opens the department home page and passes the tapped department's uid under the check_uid
     * key.
     */
    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        DepartEntity department = (DepartEntity) parent.getItemAtPosition(position);
        final Intent intent = new Intent(context, HomePageDepartActivity.class);
        intent.putExtra("check_uid", department.getUid());
        startActivity(intent);
    }
}
