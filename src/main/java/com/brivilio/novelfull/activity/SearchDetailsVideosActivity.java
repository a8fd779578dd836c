/*
 * Shows mall items matching a search term in a refreshable grid, where the term is typed into the
 * top navigation bar. Each search stores the keyword and reloads, and fetchData sends a video
 * search request with that keyword and the page helper, 10 items per page. Tapping a grid item
 * opens a video, course or SOP detail screen chosen by the item's type string. Unlike the list
 * search screens, the initial keyword is empty and no session observer is registered.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshGridViewActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.MallAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchDetailsVideoRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class SearchDetailsVideosActivity extends RefreshGridViewActivity<MallItemEntity>
        implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.SearchBtnClickedListener {
    private static final String TAG = SearchDetailsVideosActivity.class.getSimpleName();
    private TopNavigationBar mTopNavigationBar;
    /**
     * Empty until the first onSearch, so any fetch before a search sends an empty keyword.
     */
    private String keywords = "";
    private ABaseAdapter mAdapter;

    /**
     * Dispatches on the item's type string. For example, type "course" with id "42" opens
     * CourseDetailActivity with course_id "42". Types other than "video", "course" and "sop" open
     * nothing.
     */
    private void clickVideoIm(MallItemEntity videoShowEntity) {
        String type = videoShowEntity.getType();
        if ("video".equals(type)) {
            openDetailActivity(VideoDetailActivity.class, "video_id", videoShowEntity.getId());
        } else if ("course".equals(type)) {
            openDetailActivity(CourseDetailActivity.class, "course_id", videoShowEntity.getId());
        } else if ("sop".equals(type)) {
            openDetailActivity(SopDetailActivity.class, "sop_id", videoShowEntity.getId());
        }
    }

    private void initViews() {
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setSearchBtnOnClickedListener(this);

        // Binds the grid view to the refresh base class after the navigation listeners are set.
        initRefreshView(R.id.grid_view);
    }

    private void openDetailActivity(Class<?> clazz, String key, String itemId) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(key, itemId);
        // Every detail screen opened from here also receives videoDetailFromType set to 1, along
        // with its own id key.
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ABaseAdapter<MallItemEntity> createAdapter() {
        mAdapter = new MallAdapter(context);
        return mAdapter;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<MallItemEntity>> listener) {
        return null;
    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    @Override
    public void onSearch(String keyword) {
        this.keywords = keyword;
        // Stores the keyword before reload(true), so the reload's request carries the new term.
        reload(true);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback listener) {
        super.fetchData(listener);
        // Sends the search with the current keyword and paging state. Results go to the callback
        // supplied by the base class.
        new SearchDetailsVideoRequest(TAG, getPageHelper(), keywords).send(listener);
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item's type decides which detail screen clickVideoIm opens.
        MallItemEntity mallItemEntity = (MallItemEntity) parent.getItemAtPosition(position);
        clickVideoIm(mallItemEntity);
    }
}
