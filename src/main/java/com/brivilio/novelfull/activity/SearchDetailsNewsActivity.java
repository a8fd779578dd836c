/*
 * Shows a paged list of news search results for a keyword taken from the intent's "keywords"
 * extra, with a search box in the top bar for new terms. Each fetch sends a news search request
 * built from the current keyword and the page helper, 10 items per page. Selecting an item opens
 * the consult detail screen at that item's link URL. The activity joins the AppManager list on
 * creation and observes the Session until destroyed, finishing itself when the session broadcasts
 * its exit action.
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
import com.brivilio.novelfull.adapter.ConsultAdapter;
import com.brivilio.novelfull.entity.ConsultEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchDetailsNewsRequest;
import com.brivilio.novelfull.util.AppManager;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

public class SearchDetailsNewsActivity extends RefreshListActivity<ConsultEntity>
        implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnCancelBtnClickedListener, TopNavigationBar.SearchBtnClickedListener, Observer {
    private static final String TAG = SearchDetailsNewsActivity.class.getSimpleName();
    private TopNavigationBar mTopNavigationBar;
    private TextView title;
    /**
     * Holds the term used by every fetch. It is set from the intent, then overwritten on each
     * search.
     */
    private String keywords = "";

    private void initViews() {
        Session.getInstance().addObserver(this);
        Bundle bundle = getIntent().getExtras();
        // Requires non-null extras on the launching intent. A missing "keywords" key yields an
        // empty string.
        keywords = bundle.getString("keywords", "");
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        title = (TextView) findViewById(R.id.title_notify);
        title.setText("资讯");
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setCancelBtnClickedListener(this);
        mTopNavigationBar.setSearchBtnOnClickedListener(this);
        mTopNavigationBar.setNotifyText("请输入关键字...");
        // Puts the incoming keyword into the search field so the user can edit it rather than
        // retype it.
        mTopNavigationBar.setEditText(keywords);
        initRefreshView(R.id.listView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details_list);
        // Registers the activity with AppManager before the views are built.
        AppManager.getInstance().addActivity(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Removes the Session registration made in initViews, so exit broadcasts stop reaching
        // this instance.
        Session.getInstance().deleteObserver(this);
        super.onDestroy();
    }


    @Override
    protected ABaseAdapter<ConsultEntity> createAdapter() {
        return new ConsultAdapter(context);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<ConsultEntity>> listener) {
        return null;
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onCancelClicked() {
        // Triggers the Session exit broadcast. Every observer that handles ACTION_EXIT_ACTIVITYS
        // finishes, this one included, through update.
        Session.getInstance().exitActivitys();
    }

    @Override
    public void onSearch(String keyword) {
        // Assigns the keyword first, so the refresh that follows requests results for the new
        // term.
        this.keywords = keyword;
        refresh();
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // The request combines the page helper's paging state with the current keyword, and
        // reports back through the callback passed in.
        new SearchDetailsNewsRequest(TAG, getPageHelper(), keywords).send(callback);
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        ConsultEntity entity = (ConsultEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(context, ConsultDetailActivity.class);
        // The detail screen receives only the entry's link URL under "link_url".
        intent.putExtra("link_url", entity.getLinkUrl());
        startActivity(intent);
    }

    @Override
    public void update(Observable observable, Object objectInfo) {
        // Casts the argument to SessionInfo and finishes only on the exit action.
        int action = ((SessionInfo) objectInfo).getAction();
        if (action == Session.ACTION_EXIT_ACTIVITYS) {
            finish();
        }
    }
}
