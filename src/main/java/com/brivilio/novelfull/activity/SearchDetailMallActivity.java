/*
 * Shows keyword search results for one of three mall content kinds (video, course or SOP) in a
 * paged pull-to-refresh grid that the base class drives. The integer type extra from the launching
 * intent sets four things: the title text, the adapter settings, the request class built in
 * fetchData, and the detail screen opened on a tap. Keywords and the filter method are fields
 * shared by every path. A search from the navigation bar or a choice in the filter popup rewrites
 * them and calls reload(true), and fetchData reads both each time it builds a request. The Volley
 * queue created at setup is stopped in onDestroy.
 */
package com.brivilio.novelfull.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshGridViewActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.MallVideoAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MallItemEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchDetailsCourseRequest;
import com.brivilio.novelfull.http.request.SearchDetailsSopRequest;
import com.brivilio.novelfull.http.request.SearchDetailsVideoRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshListView;

/**
 * 搜索详情页面
 */

public class SearchDetailMallActivity extends RefreshGridViewActivity<MallItemEntity> implements
        TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.SearchBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener {

    /**
     * Passed as the first argument of every search request built in fetchData; its value is the
     * simple class name.
     */
    private static final String TAG = SearchDetailMallActivity.class.getSimpleName();
    /**类型  视频*/
    public static final int VIDEO = 1;
    /**类型 课程*/
    public static final int COURSE = 2;
    /**类型 SOP*/
    public static final int SOP = 3;
    /**导航栏*/
    private TopNavigationBar mTopNavigationBar;

    /**
     * Assigned only in createAdapter, which configures it according to type before handing it to
     * the base class.
     */
    private MallVideoAdapter mAdapter;
    private PullToRefreshListView listView;
    /**Volley的请求队列*/
    private RequestQueue mRequestQueue;
    /**标题*/
    private TextView title;
    /**搜索类型*/
    private int type;
    /**搜索内容*/
    private String keywords = "";
    /**搜索的筛选类型*/
    private String method = "";

    /**
     * The layout must be set before initViews, because initViews looks up the navigation bar, the
     * title and the grid by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);

        initViews();
    }

    /**
     * Stops the queue created in initViews so that its dispatchers end with the screen; the null
     * check covers a destroy that happens before initViews has run.
     */
    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // 通过intent传过来的信息，获取搜索类型和搜索内容
        type = getIntent().getIntExtra("type", 0);
        // The type extra above defaults to 0, which matches none of VIDEO, COURSE or SOP. The
        // keywords default to an empty string when the key is missing.
        keywords = getIntent().getExtras().getString("keywords", "");
        // Created once per screen and stopped in onDestroy.
        mRequestQueue = Volley.newRequestQueue(this);
        mTopNavigationBar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        title = (TextView) findViewById(R.id.title_notify);
        // This activity handles the back, filter and search callbacks itself.
        mTopNavigationBar.setLeftBtnOnClickedListener(this);
        mTopNavigationBar.setRightBtnOnClickedListener(this);
        mTopNavigationBar.setSearchBtnOnClickedListener(this);
        mTopNavigationBar.setNotifyText("请输入关键字...");
        // Pre-fills the search box with the incoming keywords, because each filter choice re-reads
        // the box rather than the keywords field.
        mTopNavigationBar.setEditText(keywords);
        // Any type other than VIDEO, COURSE and SOP leaves the layout's own title text in place.
        if (type == VIDEO){
            title.setText("视频");
        }else if (type == COURSE){
            title.setText("教程");
        }else if (type == SOP){
            title.setText("SOP");
        }
        // Type is already set above, and both createAdapter and fetchData branch on it.
        initRefreshView(R.id.grid_view);

    }

    @Override
    public void onLeftBtnClicked() {
        finish();
    }

    /**
     * Opens the filter popup unless one is already showing. Each opening builds a new PopupWindow
     * in showPop and replaces the field.
     */
    @Override
    public void onRightBtnClicked() {
        // 筛选popWindow
        if (popupWindow == null) {
            showPop(context, mTopNavigationBar);
        } else if (!popupWindow.isShowing()) {
            showPop(context, mTopNavigationBar);
        }
    }

    /**
     * Only the keywords change here; method keeps its last filter value, so a new search stays
     * under the filter already chosen.
     */
    @Override
    public void onSearch(String keywords) {
        this.keywords = keywords;
        reload(true);
    }

    /**
     * Ten results are requested per page.
     */
    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * Builds the request class that matches type, passing the page helper, the current keywords
     * and the filter method. Method stays "" until the user picks a filter.
     */
    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // Assigned only in the three type branches below.
        BaseDataModel request = null;
        if(type == VIDEO){
            request = new SearchDetailsVideoRequest(TAG, getPageHelper(), keywords, method);
        }else if(type == COURSE){
            request = new SearchDetailsCourseRequest(TAG, getPageHelper(), keywords, method);
        }else if(type == SOP){
            request = new SearchDetailsSopRequest(TAG, getPageHelper(), keywords, method);
        }

        // The callback comes from the base class, which receives the result of the request.
        request.send(callback);
    }

    /**
     * Requests for this screen are built in fetchData instead of here.
     */
    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<MallItemEntity>> listener) {
        return null;
    }

    /**
     * Tags the adapter with the kind name for the current type; for example, COURSE gives
     * setType("course"). Only the video kind also sets the search-video flag.
     */
    @Override
    protected ABaseAdapter<MallItemEntity> createAdapter() {
        mAdapter = new MallVideoAdapter(context);
        if(type == VIDEO){
            mAdapter.setIsSearchVideo(true);
            mAdapter.setType("video");
        }else if(type == COURSE){
            mAdapter.setType("course");
        }else if(type == SOP){
            mAdapter.setType("sop");
        }
        return mAdapter;
    }

    /**
     * Reads the tapped entity through the parent view's own positions and routes it by type.
     */
    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
        MallItemEntity item = (MallItemEntity) parent.getItemAtPosition(position);
        clickVideoIm(item);
    }


    /**
     * Courses are opened by getCourseId, while videos and SOPs use getId; each detail screen gets
     * its id under its own extra key.
     */
    private void clickVideoIm(MallItemEntity item) {

        if(type == VIDEO){
            openDetailActivity(VideoDetailActivity.class, "video_id", item.getId());
        }else if(type == COURSE){
            openDetailActivity(CourseDetailActivity.class, "course_id", item.getCourseId());
        }else if(type == SOP){
            openDetailActivity(SopDetailActivity.class, "sop_id", item.getId());
        }

    }

    /**
     * 打开详情页
     * @param cls
     * @param fieldDetail
     * @param id
     */
    private void openDetailActivity(Class<?> cls, String fieldDetail, String id) {
        final Intent intent = new Intent(context, cls);
        intent.putExtra(fieldDetail, id);
        // Every detail screen opened from here receives videoDetailFromType set to 1.
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }

    /**筛选popWindow*/
    private PopupWindow popupWindow;

    /**
     * 显示popWindow
     * @param context
     * @param view
     */
    private void showPop(Context context, View view) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop = inflater.inflate(R.layout.popwindow_item_pay_method, null);
        // Spans the full width under the anchor and is only as tall as its content; focus is
        // turned on below.
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setAnimationStyle(R.style.PopupTitleBarAnim);
        // On older Android versions a popup closes on an outside touch only if it has a
        // background, which is why the background drawable is set too.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getDrawableFromRes(R.drawable.bg_popwindow));
        // "All" sets method to "0". Each filter handler first copies the current box text into
        // keywords, so unsubmitted edits apply as well, and it dismisses the popup after
        // reloading.
        pop.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() { //全部
            @Override
            public void onClick(View v) {
                method = "0";
                keywords = mTopNavigationBar.getEditText();
                reload(true);
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        // "Paid" sets method to "2".
        pop.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() { //收费
            @Override
            public void onClick(View v) {
                method = "2";
                keywords = mTopNavigationBar.getEditText();
                reload(true);
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
        // "Free" sets method to "1".
        pop.findViewById(R.id.tv_free).setOnClickListener(new View.OnClickListener() { //免费
            @Override
            public void onClick(View view) {
                method = "1";
                keywords = mTopNavigationBar.getEditText();
                reload(true);
                if (popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Anchors the popup directly below the navigation bar.
        popupWindow.showAsDropDown(view);
    }

    /**
     * id转换为Drawable
     * @param id
     * @return
     */
    private Drawable getDrawableFromRes(int id){
        // Decodes the resource to a Bitmap and wraps it with the deprecated BitmapDrawable(Bitmap)
        // constructor; the warning is suppressed on the local variable.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), id);
        @SuppressWarnings("deprecation")
        Drawable btmp = new BitmapDrawable(bmp);
        return btmp;
    }
}
