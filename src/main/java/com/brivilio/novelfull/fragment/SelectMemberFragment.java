/*
 * Searches members by the typed text, lists matches in a paged refreshable list, and returns the
 * selected ids and names to the host activity. init builds the adapter and binds the list, confirm
 * button and search button. The search button calls refresh(true), and fetchData sends a
 * SearchMemberRequest with the current text and the shared page helper. Confirming requires at
 * least one selection and finishes the activity with RESULT_OK.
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
import com.brivilio.novelfull.adapter.SelectMemberAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MemberEntity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SearchMemberRequest;

/**
 * 加载数据
 */
public class SelectMemberFragment extends RefreshListFragment<MemberEntity> implements View.OnClickListener {
	public static final int SEARCH_MEMBER = 1;
	public static final int SEARCH_DEPARTMENT_STAFF = 2;
	
	private static final String TAG = SelectMemberFragment.class.getSimpleName();
	private View view;

	private SelectMemberAdapter mAdapter;
	private RequestQueue mRequestQueue;

	private EditText mContentEdt;
	private Button mConfirmBtn;
	private ImageButton searchImbtn;

	
	private Activity activity;

	
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if(view == null){
			// Inflated once and reused; init still runs on each onCreateView, building a new
			// adapter and re-binding the list.
			view = inflater.inflate(R.layout.fragment_select_member, null);
		}
		
		init();
		
		return view;
	}

	private void init() {
		activity = getActivity();
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(activity);
		}
		// Built before initListView because createAdapter just returns this field.
		mAdapter = new SelectMemberAdapter(activity);
		mContentEdt = (EditText) view.findViewById(R.id.search_content_edt);
		
		initListView(view, R.id.search_result_lv);

		mConfirmBtn = (Button) view.findViewById(R.id.confirmBtn);
		searchImbtn = (ImageButton) view.findViewById(R.id.search_imbtn);
		mConfirmBtn.setOnClickListener(this);
		searchImbtn.setOnClickListener(this);
	}
	
	private void search(String content) {
		searchMember(content);
	}
	
	private void searchMember(String content){
		showLoadingDialog();
		SearchMemberRequest request = new SearchMemberRequest(TAG, content, getPageHelper());
		request.send(new BaseDataModel.RequestCallback<DataList<MemberEntity>>() {
			@Override
			public void onFailure(String error) {
				hideLoadingDialog();
				showToast(error, true);
			}

			@Override
			public void onSuccess(DataList<MemberEntity> members) {
				hideLoadingDialog();
				mAdapter.clear();
				mAdapter.addItem(members.getList());
			}
		});
	}

	@Override
	protected ABaseAdapter<MemberEntity> createAdapter() {
		return mAdapter;
	}

	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.confirmBtn:
			String ids = mAdapter.getSelectedIds();
			// An empty selection shows a notice and keeps the activity open.
			if (TextUtils.isEmpty(ids)) {
				showToastRes(R.string.notice_please_select_member, false);
				return;
			}

			String names = mAdapter.getSelectedNames();

			Intent intent = new Intent();
			intent.putExtra("ids", ids);
			intent.putExtra("names", names);
			// pager 4 marks the result as member ids for the caller.
			intent.putExtra("pager", 4);

			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();

			break;

		case R.id.search_imbtn:
			String content = mContentEdt.getText().toString();
			// Blank search text shows a notice instead of querying.
			if (TextUtils.isEmpty(content)) {
				showToastRes(R.string.notice_search_key_is_null, false);
				return;
			}

			// 请求成员列表
			refresh(true);
			break;
		}
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<MemberEntity>> listener) {
		return null;
	}

	@Override
	protected void fetchData(BaseDataModel.RequestCallback callback) {
		super.fetchData(callback);
		// The edit text is read at fetch time, so later pages use whatever text is in the box
		// then.
		SearchMemberRequest request = new SearchMemberRequest(TAG, mContentEdt.getText().toString(), getPageHelper());
		request.send(callback);
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	public void onDestroy() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
			// Nulled after stop so the field never holds a stopped queue.
			mRequestQueue = null;
		}
		super.onDestroy();
	}
}
