/*
 * Lets the user search department staff by a typed key, tick people in the result list and hand
 * their ids, names and user names back to the hosting activity as an OK result. The root view is
 * inflated once and cached, but init() runs on every onCreateView, rebuilding the adapter and
 * rewiring both buttons. Paged loading goes through fetchData, which reads the search box and the
 * inherited page helper. The search button instead sends its own one-off request that resets
 * paging and replaces the adapter contents. The Volley queue made in init is stopped and dropped
 * in onDestroyView.
 */
package com.brivilio.novelfull.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.SelectPersonAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.PersonEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchDepartmentStaffRequest;

public class SelectPersonFragment extends RefreshListFragment<PersonEntity> implements View.OnClickListener {

    private static final String TAG = SelectPersonFragment.class.getSimpleName();



    /**
     * Cached root view; later onCreateView calls reuse this layout instead of inflating a new one,
     * though init() still rebinds everything on it.
     */
    private View view;
    private Activity activity;

    /**
     * Created lazily in init and set back to null in onDestroyView, so the next onCreateView
     * builds a fresh queue.
     */
    private RequestQueue mRequestQueue;
    private SelectPersonAdapter mAdapter;

    private EditText mContentEdt;
    private Button mConfirmBtn;
    private ImageButton searchImbtn;

    public static final int SEARCH_MEMBER = 1; //查询用户
    public static final int SEARCH_DEPARTMENT_STAFF = 2; //查询部门员工
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_select_member, null);
        }
        init();
        return view;
    }

    /**
     * createAdapter hands back mAdapter, so the adapter is constructed here ahead of initListView.
     */
    private void init() {
        activity = getActivity();

        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(activity);
        }
        // A new adapter is built on every init, replacing the field's previous adapter and
        // whatever selection it held.
        mAdapter = new SelectPersonAdapter(activity);

        mContentEdt = view.findViewById(R.id.search_content_edt);

        initListView(view, R.id.search_result_lv);

        mConfirmBtn = view.findViewById(R.id.confirmBtn);
        searchImbtn = view.findViewById(R.id.search_imbtn);

        mConfirmBtn.setOnClickListener(this);
        searchImbtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Stopping halts the queue's dispatchers; nulling the field lets init create a new queue
        // if the view is built again.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The paged request uses whatever text is in the search box at load time, so
        // pull-to-refresh and load-more follow the typed text even if search was never pressed. An
        // empty box sends an empty key.
        super.fetchData(callback);
        new SearchDepartmentStaffRequest(TAG, mContentEdt.getText().toString(), getPageHelper()).send(callback);
    }

    /**
     * Resets the page helper, sends a request with only the key and no page helper, and shows a
     * dialog while it runs. On success the adapter's items are replaced with the returned list; on
     * failure the message is shown.
     */
    private void search(String key) {
        showLoadingDialog();
        getPageHelper().reset();
        SearchDepartmentStaffRequest request = new SearchDepartmentStaffRequest(TAG, key);
        request.send(new BaseDataModel.RequestCallback<DataList<PersonEntity>>() {
            @Override
            public void onFailure(String message) {
                dismissProgressDialog();
                showMessage(message, true);
            }

            @Override
            public void onSuccess(DataList<PersonEntity> personEntities) {
                dismissProgressDialog();
                // Cleared before adding so rows from an earlier search or page don't stay in front
                // of the new results.
                mAdapter.clear();
                mAdapter.addItem(personEntities.getList());
            }
        });
    }

    @Override
    protected ABaseAdapter<PersonEntity> createAdapter() {
        return mAdapter;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Confirm treats an empty id string as "nothing picked" and only shows a toast. Search refuses
     * an empty key the same way.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmBtn: {
                String ids = mAdapter.getSelectedIds();
                if (TextUtils.isEmpty(ids)) {
                    showToast(R.string.notice_please_select_member, false);
                } else {

                    String names = mAdapter.getSelectedNames();
                    String userNames = mAdapter.getSelectedUserNames();

                    // The result carries the adapter's selected ids, names and user names, plus
                    // SEARCH_DEPARTMENT_STAFF under "pager", then finishes the host activity.
                    Intent intent = new Intent();
                    intent.putExtra("ids", ids);
                    intent.putExtra("names", names);
                    intent.putExtra("userNames", userNames);
                    intent.putExtra("pager", SEARCH_DEPARTMENT_STAFF);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                break;
            }
            case R.id.search_imbtn:
                String key = mContentEdt.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    showToast(R.string.notice_search_key_is_null, false);
                } else {
                    search(key);
                }
                break;
        }
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<PersonEntity>> listener) {
        return null;
    }
}
