/*
 * Searches department staff by keyword and lets the user pick people to return to the caller. A
 * click on the search button trims the text, ignores it silently when blank, and otherwise sends a
 * staff search whose result replaces the whole list, with no paging. The confirm button reads the
 * adapter's selection and puts ids, parent ids, names and user names into the result intent. The
 * activity's Volley queue drops requests tagged with its class name on stop and is stopped on
 * destroy.
 */
package com.brivilio.novelfull.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.base.BaseActivity;
import com.brivilio.novelfull.adapter.SelectPersonAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.PersonEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.request.SearchDepartmentStaffRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class SearchPersonActivity extends BaseActivity implements TopNavigationBar.OnLeftBtnClickedListener, TopNavigationBar.OnRightBtnClickedListener
{
    private static final String TAG = SearchPersonActivity.class.getSimpleName();

    public static final int SEARCH_MEMBER = 1;
    public static final int SEARCH_DEPARTMENT_STAFF = 2;

    private SelectPersonAdapter mAdapter;
    private RequestQueue mRequestQueue;

    /**
     * 搜索部门成员
     *
     * @param content 搜索内容
     */
    private void search(String content)
    {
        // Every search from the button goes to the department staff request, regardless of the
        // SEARCH_MEMBER and SEARCH_DEPARTMENT_STAFF constants.
        searchDepartmentStaff(content);
    }

    /**
     * 搜索部门成员
     *
     * @param content 搜索内容
     */
    private void searchDepartmentStaff(String content)
    {
        showProgressDialog();
        SearchDepartmentStaffRequest request = new SearchDepartmentStaffRequest(TAG, content);
        request.send(new BaseDataModel.RequestCallback<DataList<PersonEntity>>()
        {
            @Override
            public void onFailure(String resultMsg)
            {
                dismissProgressDialog();
                showMessage(resultMsg, true);
            }

            @Override
            public void onSuccess(DataList<PersonEntity> data)
            {
                // The progress dialog is dismissed on both paths, and earlier rows are cleared
                // before the new list is added, so each search replaces rather than extends the
                // results.
                dismissProgressDialog();
                mAdapter.clear();
                mAdapter.addItem(data.getList());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_person);
        mRequestQueue = Volley.newRequestQueue(this);
        TopNavigationBar bar = (TopNavigationBar) findViewById(R.id.top_navigation_bar);
        bar.setTitle(getString(R.string.select_receive_person));
        bar.setLeftBtnOnClickedListener(this);
        bar.setRightBtnOnClickedListener(this);
        mAdapter = new SelectPersonAdapter(this);
        ListView lv = (ListView) findViewById(R.id.search_result_lv);
        lv.setAdapter(mAdapter);

        final EditText searchEdt = (EditText) findViewById(R.id.search_content_edt);
        findViewById(R.id.search_imbtn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                String content = searchEdt.getText().toString().trim();
                // Unlike the confirm button, a blank keyword gives no notice; the request is
                // simply not sent.
                if (TextUtils.isEmpty(content))
                    return;
                search(content);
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
            showToast(R.string.notice_please_select_person, false);
            return;
        }
        String names = mAdapter.getSelectedNames();
        String userNames = mAdapter.getSelectedUserNames();
        String parentIds = mAdapter.getParentIds();
        Intent intent = new Intent();
        intent.putExtra("ids", ids);
        intent.putExtra("parent_ids", parentIds);
        intent.putExtra("names", names);
        intent.putExtra("userNames", userNames);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Cancels this screen's tagged requests when it leaves the foreground; the queue itself is
        // stopped only in onDestroy.
        mRequestQueue.cancelAll(TAG);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mRequestQueue.stop();
    }
}
