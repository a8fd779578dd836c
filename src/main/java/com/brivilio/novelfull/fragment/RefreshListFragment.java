/*
 * Base for a pull-to-refresh list that loads pages and appends them to an adapter. onViewCreated
 * creates the Volley queue. initListView, called by the subclass after that, builds a fresh
 * PageHelper, wires the gestures and the adapter, and starts loading. Every load goes two ways at
 * once: request() queues createRequest's result when it is not null, and sendRequest() calls
 * fetchData, which is empty unless overridden. Both end in onRequestSucceed or onRequestFailed,
 * which update the adapter and PageHelper and close the indicators. The queue is stopped in
 * onDestroyView.
 */
package com.brivilio.novelfull.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PageHelper;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.DialogFactory;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshListView;

public abstract class RefreshListFragment<T> extends BaseFragment
        implements AdapterView.OnItemClickListener {
    /**
     * Null until initListView binds it.
     */
    public PullToRefreshListView mRefreshLv;
    private ABaseAdapter<T> mAdapter;
    private RequestQueue mRequestQueue;

    private PageHelper mPageHelper;
    /**
     * One handler for both load paths, so finishRefresh cancels every pending header raise at
     * once.
     */
    private final Handler mRefreshHandler = new Handler();

    private void completeRequest() {
        if (mRefreshLv.isRefreshing())
            mRefreshLv.setRefreshing(false);
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog dialog = DialogFactory.createProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.loading));
        dialog.setIndeterminate(true);
        return dialog;
    }

    protected void finishRefresh() {
        // An answer in before the delayed raise below drops it, else the header would stay up.
        mRefreshHandler.removeCallbacksAndMessages(null);
        if (this.mRefreshLv.isRefreshing())
            this.mRefreshLv.onRefreshComplete();
    }

    protected abstract ABaseAdapter<T> createAdapter();

    protected abstract int getPageSize();

    protected abstract void handleItemClick(AdapterView<?> parent,
                                            View view, int position, long id);

    protected ABaseAdapter<T> getAdapter() {
        return mAdapter;
    }

    protected PageHelper getPageHelper() {
        return mPageHelper;
    }

    protected RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Creates the PageHelper itself, so a second call restarts paging. It must come after
     * super.onViewCreated, because request() adds to the queue created there.
     */
    protected  void initListView( View root, int viewId){
        mPageHelper = new PageHelper(getPageSize());
        mRefreshLv = root.findViewById(viewId);
        mRefreshLv.setOnItemClickListener(this);

        this.mRefreshLv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

            }

        });

        mRefreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The gesture already shows the header, so no delayed raise is asked for.
                refresh(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // On the last page nothing is sent: the indicator is closed and the loading footer
                // stopped.
                if (mPageHelper.isLastPage()) {
                    finishRefresh();
                    mRefreshLv.stopLoadingFooterDynamical();
                } else {
                    // Both paths ask for the next page. A null createRequest result or the empty
                    // default fetchData leaves one of them silent.
                    request(false);
                    sendRequest(false);
                }
            }
        });

        ABaseAdapter<T> adapter = createAdapter();
        this.mAdapter = adapter;
        this.mRefreshLv.setAdapter(adapter);
        // Sent after the adapter is set, because onRequestSucceed writes into mAdapter.
        request(true);
        sendRequest(true);
    }

    protected  void onRequestFailed( String msg){
        finishRefresh();
        dismissLoading();
        // msg is passed on as is, including null or empty.
        showMessage(msg, false);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        handleItemClick(adapterView, view, position, id);
    }

    protected abstract PostRequest createRequest(BaseRequest.IResponseListener<DataList<T>> responseListener);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new queue for each view, paired with stop in onDestroyView.
        mRequestQueue = Volley.newRequestQueue(getActivity());
    }

    @Override
    public void onDestroyView() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroyView();
    }

    /**
     * Hook for a source other than Volley. An override should call the callback's onSuccess or
     * onFailure, which lead to onRequestSucceed or onRequestFailed.
     */
    protected void fetchData(BaseDataModel.RequestCallback callback) {
    }

    /**
     * isFirst is checked before addPage, so it refers to the page just received. On that page the
     * count becomes the total and old rows are cleared. A count of "12" gives a total of 12. A
     * null or non-numeric count makes parseInt throw; the catch sets a total of 0 and still clears
     * the rows.
     */
    protected void onRequestSucceed(DataList<T> dataList ){
        Log.i("info", "RequestSucceed()");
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

        // The received size and the page step decide PageHelper's last-page test below. Once it
        // passes, the footer stops and pull-up sends nothing more.
        mPageHelper.setPageCount(dataList.getList().size());
        mPageHelper.addPage();
        Log.i("info", "每页请求的数据:" + this.mPageHelper.getPageSize());
        Log.i("info", "totalCount:" + this.mPageHelper.getTotalCount());
        Log.i("info", "当前PageCount:" + this.mPageHelper.getPageCount());
        if (mPageHelper.isLastPage())
            mRefreshLv.stopLoadingFooterDynamical();
    }

    /**
     * Resetting first makes the next answer count as the first page, so old rows are replaced.
     */
    public void refresh(boolean showRefresh) {
        this.mPageHelper.reset();
        request(showRefresh);
        sendRequest(showRefresh);
    }

    public void request(boolean showRefresh){
        PostRequest request = createRequest(new MyResponseListener());
        if (request != null) {
            if (showRefresh) {
                // The header shows only if no answer arrives within 100 ms, since finishRefresh
                // removes this runnable.
                mRefreshHandler.postDelayed(new Runnable() {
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
     * The delayed raise is posted before fetchData, so an override that answers at once cancels it
     * through finishRefresh.
     */
    public void sendRequest(boolean showRefresh) {
        if (showRefresh) {
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mRefreshLv.isRefreshing()) {
                        mRefreshLv.setRefreshing(true);
                    }
                }
            }, 100);
        }
        fetchData(new BaseDataModel.RequestCallback<DataList<T>>() {

            @Override
            public void onFailure(String errMsg) {
                onRequestFailed(errMsg);
            }

            @Override
            public void onSuccess(DataList<T> data) {
                onRequestSucceed(data);
            }
        });
    }
    // ----------------------- 请求回调 -----------------------

    private class LoadNewDataListener implements BaseRequest.IResponseListener<DataList<T>> {

        @Override
        public void onFailed(String errorMsg) {
            showMessage(errorMsg, true);
        }

        @Override
        public void onSucceed(DataList<T> dataList) {
        }
    }

    /**
     * Adapts Volley's listener to the same handlers as the fetchData path.
     */
    private class MyResponseListener implements BaseRequest.IResponseListener<DataList<T>> {

        @Override
        public void onFailed(String errorMsg) {
            onRequestFailed(errorMsg);
        }

        @Override
        public void onSucceed(DataList<T> dataList) {
            onRequestSucceed(dataList);
        }
    }
}
