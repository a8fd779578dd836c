/*
 * Abstract paged list screen built on BaseActivity, like the grid version but for a
 * PullToRefreshListView. onCreate makes a Volley queue and a PageHelper. initRefreshView, which
 * the subclass must call, installs the adapter and starts the first load. Each Volley request made
 * by request also shows the modal progress dialog. onDataLoaded either appends each page or passes
 * it to initData, depending on the public isSend flag. refresh and resetAndReload both restart
 * from page one, while pull-up fetches the next page until PageHelper reports the last page.
 */
package com.brivilio.novelfull.activity.base;

import android.text.TextUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.brivilio.novelfull.widget.pulltorefresh.PullToRefreshListView;

public abstract class RefreshListActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    private ABaseAdapter<T> mAdatper;
    private PageHelper mPageHelper;
    private PullToRefreshListView mRefreshLv;
    private RequestQueue mRequestQueue;
    private final Handler mRefreshHandler = new Handler();
    /**
     * Read in onDataLoaded: false appends each page with addItem, true hands the page to initData
     * instead.
     */
    public boolean isSend = false;

    /**
     * Same as refresh, except the caller chooses whether the delayed pull header is posted.
     */
    protected void resetAndReload(boolean isLoading) {
        mPageHelper.reset();
        request();
        sendRequest(isLoading);
    }

    /**
     * 请求失败的处理
     */
    protected void onLoadFailed(String msg) {
        // Closes the header and the progress dialog, then toasts msg unless it is empty.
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
        // Calls onRefreshComplete only while the header is showing.
        if (mRefreshLv.isRefreshing()) {
            mRefreshLv.onRefreshComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestQueue = Volley.newRequestQueue(this);
        // getPageSize runs during onCreate, so it must not rely on state the subclass sets after
        // super.onCreate.
        mPageHelper = new PageHelper(getPageSize());
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue first halts dispatch of pending requests before teardown.
        mRequestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemClicked(parent, view, position, id);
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
     * 开始请求数据
     */
    protected void request() {
        PostRequest request = createRequest(new MyResponseListener());
        // When createRequest returns null, neither the progress dialog nor a request is started.
        if (request != null) {
            // Shown for every Volley page, including pull-up pages; onDataLoaded and handleFailure
            // dismiss it.
            showProgressDialog();
            mRequestQueue.add(request);
        }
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
        if (isLoading){
            // The handler is tied to the calling thread's looper, so this must run on the main
            // thread. The check inside runs after the 100 ms delay, so a widget already refreshing
            // is left alone.
            //延迟100ms后显示刷新状态
            mRefreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!mRefreshLv.isRefreshing()) {
                        mRefreshLv.setRefreshing(true);
                    }
                }
            }, 100);
        }

        // fetchData is empty here, so onDataLoaded or handleFailure runs from this path only if a
        // subclass override calls back.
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
        // Must follow setContentView; the cast fails with ClassCastException if id is not a
        // PullToRefreshListView.
        mRefreshLv = (PullToRefreshListView) findViewById(id);
        mRefreshLv.setOnItemClickListener(this);
        mRefreshLv.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

            }
        });
        mRefreshLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging to page one without the delayed header, since the pull header is
                // already showing.
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // At the last page no request is made; the header and the footer are stopped
                // straight away.
                if (mPageHelper.isLastPage()) {
                    stopRefresh();
                    mRefreshLv.stopLoadingFooterDynamical();
                } else {
                    request();
                    sendRequest(false);
                }
            }
        });
        // The adapter is created only here, so results that arrive before initRefreshView has run
        // have no adapter to fill.
        mAdatper = createAdapter();
        mRefreshLv.setAdapter(mAdatper);
        // The first load shows both the progress dialog, through request, and the delayed header.
        request();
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
        // result.getList() must be non-null; the logging, adapter and size calls below all use it.
        MyLog.d(result.getList().toString());
        if (mPageHelper.isFirst()) {
            // Only the first page sets the total and clears old items. A null or empty count means 0; a
            // non-numeric count throws NumberFormatException.
            mPageHelper.setTotalCount(TextUtils.isEmpty(result.getCount()) ? 0 : Integer.parseInt(result.getCount()));
            mAdatper.clear();
        }
        // The choice depends only on isSend; the first-page clear above happens either way.
        if (!isSend) {
            mAdatper.addItem(result.getList());
        } else {
            mAdatper.initData(result.getList());
        }
        stopRefresh();
        dismissProgressDialog();
        // Paging is updated after the adapter, so isLastPage below already counts the page just
        // loaded.
        mPageHelper.setPageCount(result.getList().size());
        mPageHelper.addPage();
        MyLog.d("is last page----->"+mPageHelper.isLastPage());
        if (mPageHelper.isLastPage()) {
            mRefreshLv.stopLoadingFooterDynamical();
        }
    }

    /**
     * 重新加载
     */
    protected void refresh() {
        // reset makes isFirst true again, so the next result sets the total and clears the old
        // items.
        mPageHelper.reset();
        request();
        sendRequest(false);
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
     * Raw callback type; by default it does nothing and never calls callback.
     */
    protected void fetchData(BaseDataModel.RequestCallback callback){}

    /**
     * Sends Volley results to the same handleFailure and onDataLoaded paths that fetchData uses.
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
