/*
 * Base for a pull-to-refresh list that loads pages over a Volley queue. Call initListView once the
 * view exists: it creates the queue and a fresh PageHelper, wires the pull gestures and the
 * adapter, and sends the first request. Each request comes from the subclass's createRequest.
 * MyResponseListener routes the answer to onRequestSucceed or onRequestFailed, which update the
 * adapter and PageHelper and close the refresh indicators. Pull-down resets paging and reloads
 * from the first page. Pull-up asks for the next page unless PageHelper reports the last page.
 */
package com.brivilio.novelfull.fragment;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.PageHelper;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.DialogFactory;
import com.brivilio.novelfull.widget.MyListView;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshAutoListView;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

public abstract class RefreshAutoListFragment<T> extends BaseFragment
        implements AdapterView.OnItemClickListener {
    private boolean mIsFirstIn = true;// 是否第一次请求

    private RequestQueue mRequestQueue;

    /**
     * Created lazily the first time request runs with showRefresh true, so it stays null until
     * then; finishRefresh checks for that.
     */
    private Handler mHandler;

    /**
     * Replaced by each initListView call, so a second call restarts paging from the first page.
     */
    private PageHelper mPageHelper;

    private PullToRefreshAutoListView mRefreshLv;

    private ABaseAdapter<T> mAdapter;


    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = DialogFactory
                .createProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    /**
     * Runs after every success, every failure, and a pull-up on the last page. Removing the
     * pending callbacks drops a delayed header raise that has not fired yet, so a fast answer does
     * not leave the header showing.
     */
    protected void finishRefresh() {
        if (this.mHandler != null)
            this.mHandler.removeCallbacksAndMessages(null);
        if (this.mRefreshLv.isRefreshing())
            this.mRefreshLv.onRefreshComplete();
    }

    protected abstract ABaseAdapter<T> createAdapter();

    protected abstract PostRequest createRequest(BaseRequest.IResponseListener<DataList<T>> responseListener);

    protected abstract int getPageSize();

    protected abstract void handleItemClick(AdapterView<?> parent,
                                            View view, int position, long id);

    /**
     * Must run before refresh or request, which use the queue, the page helper and the list view
     * it sets up.
     */
    protected void initListView(View root, int viewId) {
        // The queue is created on the first initListView call and reused afterwards.
        if (this.mRequestQueue == null)
            this.mRequestQueue = Volley.newRequestQueue(getActivity());
        this.mPageHelper = new PageHelper(getPageSize());
        this.mRefreshLv = ((PullToRefreshAutoListView) root
                .findViewById(viewId));
        this.mRefreshLv.setOnItemClickListener(this);

        this.mRefreshLv
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                    @Override
                    public void onLastItemVisible() {

                    }

                });
        // 下拉刷新第一页，上拉加载下一页
        this.mRefreshLv
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<MyListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<MyListView> refreshView) {
                        // The gesture already shows the header, so no delayed raise is asked for.
                        refresh(false);
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<MyListView> refreshView) {
                        // On the last page nothing is sent: the pull-up indicator is closed and
                        // the loading footer stopped instead.
                        if (mPageHelper.isLastPage()) {
                            finishRefresh();
                            mRefreshLv.stopLoadingFooterDynamical();
                        } else {
                            request(false);
                        }
                    }
                });


        ABaseAdapter<T> adapter = createAdapter();
        this.mAdapter = adapter;
        this.mRefreshLv.setAdapter(adapter);
        // The first load is sent only after the adapter is set, because onRequestSucceed writes
        // into mAdapter.
        request(true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        handleItemClick(adapterView, view, position, id);
    }

    /**
     * Only closes the indicators; the message is not shown unless a subclass overrides this.
     */
    protected void onRequestFailed(String msg) {
        finishRefresh();
        dismissLoading();
    }

    /**
     * isFirst is checked before addPage below, so it refers to the page just received. On that
     * page the count becomes the total and old rows are cleared, so a refresh replaces rows
     * instead of appending. A count of "25" sets a total of 25. A null or non-numeric count makes
     * parseInt throw; the catch then sets a total of 0 and still clears the rows.
     */
    protected void onRequestSucceed(DataList<T> dataList) {
        try {
            if (mPageHelper.isFirst()) {
                mPageHelper.setTotalCount(Integer.parseInt(dataList.getCount()));
                mAdapter.clear();
            }
        } catch (Exception e) {
            MyLog.e("parse json error:" + e.getMessage());
            mPageHelper.setTotalCount(0);
            mAdapter.clear();
        }
        this.mAdapter.addItem(dataList.getList());
        finishRefresh();
        dismissLoading();

        // The size of the received list and the page step feed PageHelper's last-page test right
        // below.
        mPageHelper.setPageCount(dataList.getList().size());
        mPageHelper.addPage();
        if (mPageHelper.isLastPage())
            mRefreshLv.stopLoadingFooterDynamical();
    }

    /**
     * Resetting first makes the next answer count as the first page, which clears the old rows.
     */
    public void refresh(boolean showRefresh) {
        this.mPageHelper.reset();
        request(showRefresh);
    }

    /**
     * If createRequest returns null, nothing is queued, no indicator is raised and no callback
     * follows.
     */
    protected void request(boolean showRefresh) {
        PostRequest request = createRequest(new MyResponseListener());
        if (request != null) {
            if (showRefresh) {
                if (mHandler == null)
                    mHandler = new Handler();
                // The header is raised only if no answer has arrived within 100 ms, since
                // finishRefresh removes this runnable. The isRefreshing check leaves a header that
                // is already showing untouched.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mRefreshLv.isRefreshing()) {
                            mRefreshLv.setRefreshing(true);
                        }
                    }
                }, 100);


            }
            mRequestQueue.add(request);
        }
    }

    /**
     * Fills the list from a local array with no request. It binds the view and a new adapter but
     * sets up neither the queue nor the page helper.
     */
    public void testData( View root, int id, ArrayList<T> hos_list ){
        Log.i("info", "size:" + hos_list.size());
        this.mRefreshLv = ((PullToRefreshAutoListView) root
                .findViewById(id));
        this.mRefreshLv.setOnItemClickListener(this);
        ABaseAdapter<T> adapter = createAdapter();
        this.mAdapter = adapter;
        this.mRefreshLv.setAdapter(adapter);
        this.mAdapter.addData(hos_list);
    }

    // ----------------------- 请求回调 -----------------------

    private class MyResponseListener implements BaseRequest.IResponseListener<DataList<T>> {

        @Override
        public void onFailed(String errorMsg) {
            // Volley failures and successes take the same handlers as the fetchData-based
            // subclasses use.
            onRequestFailed(errorMsg);
        }

        @Override
        public void onSucceed(DataList<T> dataList) {
            onRequestSucceed(dataList);
        }
    }

    protected ABaseAdapter<T> getAdapter() {
        return mAdapter;
    }
    protected RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Null before initListView, and a new object after each call, so callers should not keep it.
     */
    protected PageHelper getPageHelper() {
        return mPageHelper;
    }

    @Override
    public void onDestroy() {
        // Stops the queue's dispatchers so nothing more is sent once the fragment is destroyed.
        if (mRequestQueue != null)
            mRequestQueue.stop();
        super.onDestroy();
    }
}
