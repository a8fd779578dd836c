/*
 * Base for a pull-to-refresh grid that loads pages and appends them to an adapter. onViewCreated
 * creates the Volley queue and PageHelper; initGridView, called after it, wires the gestures and
 * starts loading. Every load goes two ways at once: request() queues the subclass's createRequest
 * result if it is not null, and sendRequest() calls fetchData, which is empty unless overridden.
 * Both paths end in onRequestSucceed or onRequestFailed. The queue is stopped in onDestroyView and
 * created again on the next onViewCreated.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PageHelper;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshBase;
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;

public abstract class RefreshGridFragment<T> extends LoadingFragment
        implements AdapterView.OnItemClickListener {

    private PullToRefreshGridView mRefreshGv;

    private PageHelper mPageHelper;

    private ABaseAdapter<T> mAdapter;

    private RequestQueue mRequestQueue;
    /**
     * One handler serves both load paths, so one removeCallbacksAndMessages call in finishRefresh
     * cancels every pending header raise.
     */
    private final Handler mRefreshHandler = new Handler();

    /**
     * Runs after each success and failure, and when pull-up finds the last page.
     */
    protected void finishRefresh() {
        // An answer in before the delayed raise below drops it, else the header would stay up.
        mRefreshHandler.removeCallbacksAndMessages(null);
        if (mRefreshGv.isRefreshing()) {
            mRefreshGv.onRefreshComplete();
        }
    }

    protected abstract ABaseAdapter<T> createAdapter();

    protected abstract int getPageSize();

    protected abstract void handleItemClick(AdapterView<?> parent, View view, int position, long id);

    protected ABaseAdapter<T> getAdapter() {
        return mAdapter;
    }


    protected PageHelper getPageHelper() {
        return mPageHelper;
    }

    /**
     * Relies on the PageHelper and queue from onViewCreated, so it must be called after
     * super.onViewCreated.
     */
    protected void initGridView(View root, int id) {
        mRefreshGv = root.findViewById(id);
        mRefreshGv.setOnItemClickListener(this);

        this.mRefreshGv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

            }

        });

        mRefreshGv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Unlike the list fragments this asks for a delayed raise. The runnable's
                // isRefreshing check turns it into a no-op while the gesture's header is showing.
                refresh(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                if (mPageHelper.isLastPage()) {
                    finishRefresh();
                    mRefreshGv.stopLoadingFooterDynamical();
                } else {
                    // A null createRequest result skips the Volley path, and fetchData does
                    // nothing unless overridden, so only the paths a subclass fills in send
                    // anything.
                    request(false);
                    sendRequest(false);
                }
            }
        });

        ABaseAdapter<T> adapter = createAdapter();
        this.mAdapter = adapter;
        this.mRefreshGv.setAdapter(adapter);
        // Sent after the adapter is set, because onRequestSucceed writes into mAdapter.
        request(true);
        sendRequest(true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        handleItemClick(adapterView, view, position, id);
    }


    protected abstract PostRequest createRequest(BaseRequest.IResponseListener<DataList<T>> responseListener);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new queue for each view, paired with stop in onDestroyView.
        mRequestQueue = Volley.newRequestQueue(getActivity());
        // Built before initGridView runs, since the pull-up handler and onRequestSucceed read it.
        mPageHelper = new PageHelper(getPageSize());
    }

    @Override
    public void onDestroyView() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroyView();
    }

    /**
     * Hook for a source other than Volley. An override should end by calling the callback's
     * onSuccess or onFailure, which lead to onRequestSucceed or onRequestFailed.
     */
    protected void fetchData(BaseDataModel.RequestCallback callback) {
    }



    protected void onRequestFailed(String msg) {
        finishRefresh();
        dismissLoading();
        // An empty or null message closes the indicators without showing anything.
        if (!TextUtils.isEmpty(msg)) {
            showMessage(msg, false);
        }
    }

    /**
     * On the first page (checked before addPage) the total is set and old rows are cleared; every
     * page is then appended and counted. A count of "" sets a total of 0 and an empty grid.
     */
    protected void onRequestSucceed(DataList<T> dataList) {
        MyLog.d(mPageHelper.toString());
        if (mPageHelper.isFirst()) {
            int totalCount = 0;

            // A null count, the literal text "null" or an empty count gives a total of 0. Any
            // other non-number still throws from parseInt, since nothing catches it here.
            if (!TextUtils.isEmpty(dataList.getCount()) && !"null".equals(dataList.getCount())) {
                totalCount = Integer.parseInt(dataList.getCount());
            }

            mPageHelper.setTotalCount(totalCount);
            mAdapter.clear();
        }
        this.mAdapter.addItem(dataList.getList());
        finishRefresh();
        dismissLoading();

        // The received size and the page step decide PageHelper's last-page test just below. Once
        // it passes, the footer stops and pull-up no longer sends anything.
        mPageHelper.setPageCount(dataList.getList().size());
        mPageHelper.addPage();
        if (mPageHelper.isLastPage())
            mRefreshGv.stopLoadingFooterDynamical();

    }

    /**
     * Resetting first makes the next answer count as the first page, so the grid's rows are
     * replaced.
     */
    public void refresh(boolean showRefresh) {
        MyLog.d("refresh");
        this.mPageHelper.reset();
        request(showRefresh);
        sendRequest(showRefresh);
    }

    public void request(boolean showRefresh) {
        PostRequest request = createRequest(new MyResponseListener());
        if (request != null) {
            if (showRefresh) {
                // The header shows only if no answer came within 100 ms; finishRefresh removes
                // this runnable when the answer is quicker.
                mRefreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mRefreshGv.isRefreshing()) {
                            mRefreshGv.setRefreshing(true);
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
                    if (!mRefreshGv.isRefreshing()) {
                        mRefreshGv.setRefreshing(true);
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

    /**
     * The grid must be bound by initGridView or testData first, since this reads mRefreshGv.
     */
    protected void setEmptyView2(View view) {
        mRefreshGv.getRefreshableView().setEmptyView(view);
    }

    /**
     * Shows a local list with no request; paging and the queue are left as onViewCreated set them.
     */
    public void testData(View root, int id, ArrayList<T> hos_list) {
        this.mRefreshGv = ((PullToRefreshGridView) root
                .findViewById(id));
        this.mRefreshGv.setOnItemClickListener(this);
        ABaseAdapter<T> adapter = createAdapter();
        this.mAdapter = adapter;
        this.mRefreshGv.setAdapter(adapter);
        this.mAdapter.addItem(hos_list);
    }

    /**
     * Adapts Volley's listener to the same handlers the fetchData path uses.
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
