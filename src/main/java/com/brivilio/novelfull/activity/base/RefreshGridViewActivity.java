/*
 * Abstract paged grid screen built on BaseActivity. onCreate makes a Volley queue and a PageHelper
 * sized by getPageSize. A subclass must then call initRefreshView with its PullToRefreshGridView
 * id, which installs the adapter and starts the first load. Each page comes either from the
 * PostRequest built by createRequest or from fetchData, and both end in onDataLoaded or
 * handleFailure. Pull-down resets paging and reloads from page one; pull-up loads the next page
 * unless PageHelper reports the last one loaded. A Handler raises the refresh header after 100 ms,
 * and stopRefresh cancels it when a result arrives.
 */
package com.brivilio.novelfull.activity.base;

import android.text.TextUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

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

public abstract class RefreshGridViewActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Created in initRefreshView; onDataLoaded clears it on the first page and appends every later
     * page.
     */
    private ABaseAdapter<T> mAdatper;
    /**
     * Holds the paging position and total; reload resets it and onDataLoaded advances it.
     */
    private PageHelper mPageHelper;
    /**
     * Assigned only in initRefreshView, so stopRefresh and the delayed runnables need that call to
     * have happened first.
     */
    private PullToRefreshGridView mRefreshGridView;
    private RequestQueue mRequestQueue;
    /**
     * Built when the activity is constructed on the main thread, so it runs the delayed
     * show-header runnables there.
     */
    private final Handler mRefreshHandler = new Handler();

    /**
     * 请求失败的处理
     */
    protected void onLoadFailed(String msg) {
        // Ends the pull header and the progress dialog before toasting msg; an empty msg gives no
        // toast.
        stopRefresh();
        dismissProgressDialog();
        showMessage(msg, false);
    }

    /**
     * 停止刷新显示
     */
    protected void stopRefresh() {
        // An answer in before the delayed raise below drops it, else the header would stay up.
        mRefreshHandler.removeCallbacksAndMessages(null);
        // onRefreshComplete is called only while the header is actually showing.
        if (mRefreshGridView.isRefreshing()) {
            mRefreshGridView.onRefreshComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each activity has its own queue, so stopping it in onDestroy affects only this screen's
        // requests.
        mRequestQueue = Volley.newRequestQueue(this);
        // getPageSize is called here, so it cannot depend on anything the subclass sets after its
        // super.onCreate call.
        mPageHelper = new PageHelper(getPageSize());
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue before super.onDestroy halts dispatch of requests still pending.
        mRequestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClicked(parent, view, position, id);
    }

    /**
     * 开始请求数据
     */
    protected void requestData(boolean isLoading) {
        PostRequest request = createRequest(new MyResponseListener());
        // A null request from createRequest skips this path completely, including the delayed
        // header.
        if (request != null) {
            if (isLoading){
                // The handler is tied to the calling thread's looper, so this must run on the main
                // thread. The check inside runs after the 100 ms delay, so a widget already
                // refreshing is left alone.
                //延迟100ms后显示刷新状态
                mRefreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!mRefreshGridView.isRefreshing()) {
                            mRefreshGridView.setRefreshing(true);
                        }
                    }
                }, 100);
            }

            mRequestQueue.add(request);
        }
    }

    /**
     * 得到适配器
     */
    protected ABaseAdapter<T> getAdapter() {
        return mAdatper;
    }

    /**
     * 得到分页帮助类
     */
    protected PageHelper getPageHelper() {
        return mPageHelper;
    }

    /**
     * 得到请求队列
     */
    protected RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * 通过fetchData请求数据
     *
     * @param isLoading 是否显示刷新状态
     */
    public void sendRequest(boolean isLoading) {

        // Same delayed header as requestData; stopRefresh removes it if a result arrives within
        // the 100 ms.
        if (isLoading){
            //延迟100ms后显示刷新状态
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mRefreshGridView.isRefreshing()) {
                        mRefreshGridView.setRefreshing(true);
                    }
                }
            }, 100);
        }

        // fetchData is empty in this class, so this callback fires only if a subclass override
        // invokes it.
        fetchData(new BaseDataModel.RequestCallback<DataList<T>>() {
            @Override
            public void onFailure(String message) {
                handleFailure(message);

            }

            @Override
            public void onSuccess(DataList<T> result) {
                onDataLoaded(result);
            }
        });
    }

    /**
     * 初始化刷新控件
     *
     * @param id 刷新控件id
     */
    protected void initRefreshView(int id) {
        // Must run after setContentView; the cast throws ClassCastException if id is not a
        // PullToRefreshGridView.
        mRefreshGridView = (PullToRefreshGridView) findViewById(id);
        mRefreshGridView.setOnItemClickListener(this);
        mRefreshGridView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

            }
        });
        mRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The widget already shows its own pull header, so reload is asked not to post the
                // delayed one.
                reload(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // isLastPage is judged from what earlier onDataLoaded calls recorded; at the end
                // stopRefresh closes the footer at once and no request is made.
                if (mPageHelper.isLastPage()) {
                    stopRefresh();
                    mRefreshGridView.stopLoadingFooterDynamical();
                } else {
                    requestData(false);
                    sendRequest(false);
                }
            }
        });
        // The adapter exists only from here on, so onDataLoaded depends on initRefreshView having
        // run.
        mAdatper = createAdapter();
        mRefreshGridView.setAdapter(mAdatper);
        // The first load posts the delayed header on both the Volley path and the fetchData path.
        requestData(true);
        sendRequest(true);
    }

    /**
     * 处理请求失败后的操作
     */
    protected void handleFailure(String msg) {
        stopRefresh();
        dismissProgressDialog();
        showMessage(msg, false);
    }

    /**
     * 刷新数据成功的处理
     */
    protected void onDataLoaded(final DataList<T> result) {
        // result.getList() must be non-null; the logging, addItem and size calls below all use it.
        MyLog.d(result.getList().toString());
        // Only on the first page is the total taken from the response and the old items cleared,
        // so a reload replaces items rather than appending. A null or empty count means 0; a non-numeric
        // count throws NumberFormatException.
        if (mPageHelper.isFirst()) {
            mPageHelper.setTotalCount(TextUtils.isEmpty(result.getCount()) ? 0 : Integer.parseInt(result.getCount()));
            mAdatper.clear();
        }
        mAdatper.addItem(result.getList());
        stopRefresh();
        dismissProgressDialog();
        // Paging is updated only after the adapter, so the isLastPage check below already counts
        // the page just added.
        mPageHelper.setPageCount(result.getList().size());
        mPageHelper.addPage();
        // Once the last page is in, the footer is stopped so pull-up shows no further loading.
        if (mPageHelper.isLastPage()) {
            mRefreshGridView.stopLoadingFooterDynamical();
        }
    }

    /**
     * 重新加载
     */
    protected void reload(boolean isLoading) {
        // reset makes isFirst true again, so the next result clears the adapter instead of
        // appending.
        mPageHelper.reset();
        requestData(isLoading);
        sendRequest(isLoading);
    }

    /**
     * 得到分页大小
     */
    protected abstract int getPageSize();

    /**
     * 创建请求
     */
    protected abstract PostRequest createRequest(BaseRequest.IResponseListener<DataList<T>> listener);

    /**
     * 创建适配器
     */
    protected abstract ABaseAdapter<T> createAdapter();

    /**
     * 处理条目点击事件
     */
    protected abstract void onItemClicked(AdapterView<?> parent, View view, int position, long id);

    /**
     * Raw callback type; the default body does nothing and never calls callback.
     */
    protected void fetchData(BaseDataModel.RequestCallback callback) {
    }

    /**
     * Sends Volley results down the same success and failure paths that the fetchData callback
     * uses.
     */
    private class MyResponseListener implements BaseRequest.IResponseListener<DataList<T>> {

        @Override
        public void onFailed(String msg) {
            handleFailure(msg);
        }

        @Override
        public void onSucceed(DataList<T> result) {
            onDataLoaded(result);
        }
    }
}
