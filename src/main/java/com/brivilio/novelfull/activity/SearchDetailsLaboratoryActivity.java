/*
 * Shows a paged list of laboratory search results, starting from the keyword passed in the
 * launching intent's "keywords" extra, and lets the user search again from the top navigation bar.
 * fetchData sends a laboratory search request built from the current keyword and the base class's
 * page helper, asking for 10 items per page. Tapping a result opens the laboratory home page for
 * that entry's uid. Between initViews and onDestroy the activity is registered as an observer of
 * the shared Session, so a session-wide exit action finishes it.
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
import com.brivilio.novelfull.adapter.LaboratoryAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.LaboratoryEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchDetailsLaboratoryRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

/**
 * 搜索实验室
 */
public class SearchDetailsLaboratoryActivity extends RefreshListActivity<LaboratoryEntity>
        implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnCancelBtnClickedListener, TopNavigationBar.SearchBtnClickedListener, Observer {
    private static final String TAG = SearchDetailsLaboratoryActivity.class.getSimpleName();
    private TopNavigationBar mTopNavigationBar;
    private TextView title;
    private ABaseAdapter mAdapter;
    /**
     * Current search term. It starts empty, is replaced by the intent extra in initViews, and is
     * replaced again by each onSearch. fetchData reads it when it builds each request.
     */
    private String keywords = "";

    private void initViews() {
        // This registration is paired with deleteObserver in onDestroy. Without that removal, the
        // Session singleton would keep notifying a destroyed activity.
        Session.getInstance().addObserver(this);
        Bundle bundle = getIntent().getExtras();
        // Expects the launching intent to carry extras. The two-argument getString falls back to
        // an empty keyword when the key is absent.
        keywords = bundle.getString("keywords", "");
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        title = (TextView) findViewById(R.id.title_notify);
        title.setText("实验室");
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setCancelBtnClickedListener(this);
        mTopNavigationBar.setSearchBtnOnClickedListener(this);
        mTopNavigationBar.setNotifyText("请输入关键字...");
        // Pre-fills the search box with the incoming keyword, so the text shown matches the term
        // the first request uses.
        mTopNavigationBar.setEditText(keywords);
        // Runs after the navigation bar is wired, and binds the list view by id to the
        // refresh-list base class.
        initRefreshView(R.id.listView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details_list);
        // Must follow setContentView, because initViews looks up views that only exist once the
        // layout is inflated.
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so update can no longer be called on this activity
        // after it is destroyed.
        Session.getInstance().deleteObserver(this);
        super.onDestroy();
    }


    @Override
    protected ABaseAdapter<LaboratoryEntity> createAdapter() {
        // The adapter is also kept in mAdapter besides being handed to the base class.
        mAdapter = new LaboratoryAdapter(context);
        return mAdapter;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<LaboratoryEntity>> listener) {
        return null;
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onCancelClicked() {
        // Asks the Session to broadcast its exit action. This activity then finishes through its
        // own update, as does every other registered observer that handles that action.
        Session.getInstance().exitActivitys();
    }

    @Override
    public void onSearch(String keyword) {
        // The keyword is stored before refresh so that the request built in fetchData carries the
        // new term.
        this.keywords = keyword;
        refresh();
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback listener) {
        // Calls the base behaviour first, then sends the search. The same callback receives the
        // page of results.
        super.fetchData(listener);
        new SearchDetailsLaboratoryRequest(TAG, getPageHelper(), keywords).send(listener);
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        LaboratoryEntity entity = (LaboratoryEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, HomePageLaboratoryActivity.class);
        // The laboratory page is identified only by the entry's uid under the "check_uid" key.
        intent.putExtra("check_uid", entity.getUid());
        startActivity(intent);
    }

    @Override
    public void update(Observable observable, Object objectInfo) {
        // Assumes every notification argument is a SessionInfo; any other object would throw
        // ClassCastException here. Actions other than ACTION_EXIT_ACTIVITYS are ignored.
        int action = ((SessionInfo) objectInfo).getAction();
        if (action == Session.ACTION_EXIT_ACTIVITYS) {
            finish();
        }
    }
}
