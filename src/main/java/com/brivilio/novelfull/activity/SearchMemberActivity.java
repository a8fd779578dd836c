/*
 * Lets the user search members by keyword in a paged, pull-to-refresh list and return the chosen
 * ones to the caller. The search button checks the trimmed keyword and, when it is not blank,
 * calls the inherited resetAndReload, while the fetchData override builds each page request from
 * the current text of the search box and the shared page helper, ten items per page. The adapter
 * created in onCreate is handed to the base list through createAdapter and read back when
 * confirming. Confirming puts the selected ids, names and parent ids into the result intent; the
 * queue drops tagged requests on stop and is stopped on destroy.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.RefreshListActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.SelectMemberAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MemberEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchMemberRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class SearchMemberActivity extends RefreshListActivity<MemberEntity> implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener
{
    private static final String TAG = SearchMemberActivity.class.getSimpleName();

    private EditText mContentEdt;
    /**
     * Created in onCreate before initRefreshView runs; createAdapter returns this field as is, so
     * it yields null if asked for before onCreate assigns it.
     */
    private SelectMemberAdapter mAdapter;

    private RequestQueue mRequestQueue;

    /**
     * 搜索成员，从第一页开始并替换列表内容
     *
     * @param content 搜索内容
     */
    private void search(String content)
    {
        showProgressDialog();
        // The reset comes first because the request is built from the page helper, so the search
        // starts from the first page; on success the adapter is cleared and refilled rather than
        // appended to.
        getPageHelper().reset();
        SearchMemberRequest request = new SearchMemberRequest(TAG, content, getPageHelper());
        request.send(new BaseDataModel.RequestCallback<DataList<MemberEntity>>()
        {
            @Override
            public void onFailure(String resultMsg)
            {
                dismissProgressDialog();
                showMessage(resultMsg, true);
            }

            @Override
            public void onSuccess(DataList<MemberEntity> data)
            {
                dismissProgressDialog();
                mAdapter.clear();
                mAdapter.addItem(data.getList());
            }
        });
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback requestCallback)
    {
        super.fetchData(requestCallback);

        // The text is sent as typed, untrimmed, while the search button only checks that its
        // trimmed form is not empty.
        SearchMemberRequest request = new SearchMemberRequest(TAG, mContentEdt.getText().toString(), getPageHelper());
        request.send(requestCallback);
    }

    @Override
    protected int getPageSize()
    {
        return 10;
    }

    @Override
    protected ABaseAdapter<MemberEntity> createAdapter()
    {
        return mAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member);

        isSend = true;
        mRequestQueue = Volley.newRequestQueue(this);
        TopNavigationBar bar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        bar.setTitle(getString(R.string.select_receive_member));
        bar.setLeftBtnOnClickedListener(this);
        bar.setRightBtnOnClickedListener(this);
        mAdapter = new SelectMemberAdapter(this);
        mContentEdt = (EditText) findViewById(R.id.search_content_edt);
        initRefreshView(R.id.search_result_lv);


        findViewById(R.id.search_imbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only keyword shows a notice and sends nothing.
                if (TextUtils.isEmpty(mContentEdt.getText().toString().trim())) {
                    showToast(R.string.notice_search_key_is_null, false);
                } else {
                    resetAndReload(true);
                }
            }
        });

    }

    @Override
    public void onLeftBtnClicked()
    {
        finish();
    }

    @Override
    public void onRightBtnClicked()
    {
        String ids = mAdapter.getSelectedIds();
        // An empty id string means nothing is selected, so the notice is shown and the activity
        // stays open.
        if (TextUtils.isEmpty(ids))
        {
            showToast(R.string.notice_please_select_member, false);
            return;
        }

        String names = mAdapter.getSelectedNames();
        String pids = mAdapter.getParentIds();
        Intent intent = new Intent();
        intent.putExtra("ids", ids);
        intent.putExtra("names", names);
        intent.putExtra("parent_ids", pids);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<MemberEntity>> listener)
    {
        return null;
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id)
    {

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Requests tagged with this class name are dropped once the screen is no longer visible;
        // the queue itself is stopped only in onDestroy.
        mRequestQueue.cancelAll(TAG);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mRequestQueue.stop();
    }
}
