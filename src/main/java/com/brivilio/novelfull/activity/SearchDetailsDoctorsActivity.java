/*
 * Lists doctors that match a keyword in a paged pull-to-refresh list of ten per request, and opens
 * a doctor's home page when one is tapped. Keywords come from the launching intent, and a search
 * from the navigation bar replaces them and calls refresh(); fetchData then sends them with the
 * page helper. The screen observes the shared Session: cancel asks it to exit activities, and
 * update finishes this screen on that broadcast. The registration is removed in onDestroy. The
 * class also holds helpers that open a video, course or SOP detail screen based on an item's own
 * type string.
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
import com.brivilio.novelfull.adapter.DoctorAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchDetailsDoctorRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

import java.util.Observable;
import java.util.Observer;

public class SearchDetailsDoctorsActivity extends RefreshListActivity<DoctorEntity> implements
        TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnCancelBtnClickedListener, TopNavigationBar.SearchBtnClickedListener, Observer{

    /**
     * Passed as the first argument of the doctor search request.
     */
    private static final String TAG = SearchDetailsDoctorsActivity.class.getSimpleName();
    private TopNavigationBar mTopNavigationBar;
    /**
     * Declared with the raw type, and set only in createAdapter.
     */
    private ABaseAdapter mAdapter;
    private TextView title;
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
        // Falls back to an empty string when the keywords key is missing, and the text pre-fills
        // the search box.
        keywords = getIntent().getExtras().getString("keywords", "");
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        title = (TextView) findViewById(R.id.title_notify);
        title.setText("医生");
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setSearchBtnOnClickedListener(this);
        mTopNavigationBar.setCancelBtnClickedListener(this);
        mTopNavigationBar.setNotifyText("请输入关键字...");
        mTopNavigationBar.setEditText(keywords);
        initRefreshView(R.id.listView);

    }

    /**
     * Removing the observer keeps the session from holding, and calling back into, a finished
     * activity.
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
     * Ten doctors are requested per page.
     */
    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * Builds a doctor search from the page helper and the current keywords after the base class's
     * own step.
     */
    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        BaseDataModel request = new SearchDetailsDoctorRequest(TAG, getPageHelper(), keywords);
        request.send(callback);
    }

    /**
     * Requests for this screen are built in fetchData instead of here.
     */
    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<DoctorEntity>> listener) {
        return  null;
    }

    @Override
    protected ABaseAdapter<DoctorEntity> createAdapter() {
        mAdapter = new DoctorAdapter(context);
        return mAdapter;
    }

    /**
     * Opens the doctor's home page and passes the tapped doctor's uid under the dovtor_uid key.
     */
    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        DoctorEntity doctorEntity = (DoctorEntity) parent.getItemAtPosition(position);
        final Intent intent = new Intent(context, HomePageActivity.class);
        intent.putExtra("dovtor_uid", doctorEntity.getUid());
        startActivity(intent);
    }

    /**
     * Routes by the item's own type string rather than by a screen-wide type. "video", "course"
     * and "sop" each open their detail screen with getId, and any other string, including null,
     * opens nothing.
     */
    private void clickVideoIm(MallItemEntity item) {
        String type = item.getType();

        if("video".equals(type)){
            openDetailActivity(VideoDetailActivity.class, "video_id", item.getId());
        }else if("course".equals(type)){
            openDetailActivity(CourseDetailActivity.class, "course_id", item.getId());
        }else if("sop".equals(type)){
            openDetailActivity(SopDetailActivity.class, "sop_id", item.getId());
        }
    }
    /**
     * Puts the id under the given key and always adds videoDetailFromType set to 1.
     */
    private void openDetailActivity(Class<?> cls, String fieldDetail, String id) {
        final Intent intent = new Intent(context, cls);
        intent.putExtra(fieldDetail, id);
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }
}
