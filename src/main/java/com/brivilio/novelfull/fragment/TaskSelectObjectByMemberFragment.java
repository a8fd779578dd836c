/*
 * Searches people by keyword and lets the user tick some of them and confirm the pick. The
 * "typeMember" argument picks the mode: 0 searches staff, any other value searches members, and
 * the nested Request uses the same value to choose the endpoint, the action and the JSON field
 * names. The search button stores the keyword and refreshes, which leads to createRequest. The
 * confirm button asks the listener to finish only when at least one row in the adapter is
 * selected.
 */
package com.brivilio.novelfull.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.TaskSelectMemberAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.MemberEntity;
import com.brivilio.novelfull.http.HttpUtil;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.util.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务选择执行人,内训：传TYPE_NEIXUN,参与人员：传TYPE_MEMBER
 *
 */
public class TaskSelectObjectByMemberFragment extends RefreshListMemberFragment<MemberEntity> {

	private EditText searchET;
	private Button searchBtn;
	private Button confirmBtn;

	private int type;

	/**
	 * These values line up with Request.TYPE_NEIXUN (0 by default) and Request.TYPE_MEMBER (1), so
	 * one type int drives both the toasts and the request.
	 */
	private static final int NEIXUN = 0;
	private static final int MEMBER = 1;

	/**
	 * createRequest compares against this initial literal by reference. Until request() stores a
	 * keyword, no request is built.
	 */
	private String searchKeyWord = "";

	private TaskSelectMemberAdapter adapter;
	private OnMemberConfirmCallBack listener;

	private InputMethodManager imm; // 键盘

	/**
	 * Reads the selection flags held on the adapter's items, so createAdapter must have run first.
	 * Returns an empty list when nothing is ticked.
	 */
	public List<MemberEntity> getSelectedMembers() {
		List<MemberEntity> allMembers = adapter.getData();
		List<MemberEntity> selectedMembers = new ArrayList<MemberEntity>();
		for (MemberEntity item : allMembers) {
			if (item.isSelected()) {
				selectedMembers.add(item);
			}
		}
		return selectedMembers;
	}

	@Override
	protected ABaseAdapter<MemberEntity> createAdapter() {
		adapter = new TaskSelectMemberAdapter(getActivity());
		return adapter;
	}

	public void hideInputWindows() {
        hideInputFrame();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Bundle bundle = this.getArguments();
		// getArguments() must not be null here. A missing key yields 0, which is the staff mode.
		type = bundle.getInt("typeMember");

		isSend = true;

		return inflater.inflate(R.layout.fragment_task_select_member,
				null, false);
	}

	private void hideEditTextInput() {
	}

	 @Override
	 public void onDestroy() {   
         super.onDestroy();
         HideKeyboard(searchET);
         Log.i("info","onDestroy()");
     }  
	 
	 @Override
	 public void onStop() {   
		    super.onStop();
		    hideEditTextInput();
		    Log.i("info","onStop()");
		}  
	 private void HideKeyboard(View v)   
	    {   
	    }   

	 private void hideInputFrame() {
    }
	 
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListView(view, R.id.listView);

		searchET = (EditText) view.findViewById(R.id.searchET);
		searchBtn = (Button) view.findViewById(R.id.searchBtn);
		confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String keyWord = searchET.getText().toString().trim();
				// The text is trimmed first, so input of only spaces shows the empty-input message
				// instead of searching.
				if (keyWord != null && !keyWord.equals("")) {
					request(keyWord);
				} else {
					showMessage("搜索内容不能为空!", false);
				}
			}
		});

		confirmBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a registered callback, the button does nothing, not even the
				// empty-selection toast.
				if (listener != null) {
					if(getSelectedMembers().size()==0){
						// A type other than 0 or 1 returns silently with no toast.
						if(type==MEMBER){
							showToast(R.string.notice_please_select_member, false);
						}else if(type==NEIXUN){
							showToast(R.string.notice_please_select_train_member, false);
						}
						return;
					}
					listener.ConfirmSelect();
				}
			}
		});

	}

	@Override
	protected PostRequest createRequest(
			BaseRequest.IResponseListener<DataList<MemberEntity>> listener) {
		if (searchKeyWord == "") {
			return null;
		}
		// The type chosen in onCreateView is passed on to the request, and the keyword becomes
		// args[0] in getParams.
		return new Request(getActivity(), type,
				"TaskSelectObjectByMemberFragment")
				.postRequest(listener, searchKeyWord);
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Replaces the stored keyword and reloads from scratch, so each search shows only the new
	 * results.
	 */
	public void request(String keyWord) {
		this.searchKeyWord = keyWord;
		refresh(true);
	}

	public void setOnMemberConfirmCallBack(OnMemberConfirmCallBack listener) {
		this.listener = listener;
	}

	public interface OnMemberConfirmCallBack {
		public void ConfirmSelect();
	}

	@Override
	protected int getPageSize() {
		// Up to 100 matches are requested per page.
		return 100;
	}

	public static class Request extends BaseRequest<DataList<MemberEntity>> {
		public static int TYPE_MEMBER = 1;
		public static int TYPE_NEIXUN;

		/**
		 * Always overwritten by the constructor. The initializer only matters as the field's type
		 * default.
		 */
		private int type = NEIXUN;

		public Request(Context context, int type, String tag) {
			super(context, tag);
			this.type = type;
		}

		@Override
		protected String getUrl() {
			if (type == TYPE_NEIXUN) {
				return "https://www.service.example/app/android/department.php";
			} else {
				return "https://www.service.example/app/android/member.php";
			}

		}

		@Override
		protected Map<String, String> getParams(Object... args) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("userId", App.getInstance().getUid());
			params.put("userType", App.getInstance().getAccount().getType());
			// For example, type 0 sends action "searchStaff" with the keyword, and type 1 sends
			// "searchMember".
			if (type == TYPE_NEIXUN) {
				params.put("action", "searchStaff");
			} else {
				params.put("action", "searchMember");
			}
			// The caller must pass the keyword as a String first argument, or the cast or index
			// fails.
			params.put("keyword", (String) args[0]);
			return params;
		}

		@Override
		protected DataList<MemberEntity> parseResponse(JSONObject response) {
			DataList<MemberEntity> dataList = new DataList<MemberEntity>();
			try {
				// "total" defaults to "0" when absent. A response without "list" yields an empty
				// list carrying only that count.
				dataList.setCount(HttpUtil.getString(response, "total", "0"));
				if (response.has("list")) {
					JSONArray memberArray = response
							.getJSONArray("list");
					final int count = memberArray.length();
					for (int i = 0; i < count; i++) {
						JSONObject jsonObject = memberArray
								.getJSONObject(i);
						MemberEntity item = new MemberEntity();
						// Staff rows carry "uid"/"realname", member rows carry "id"/"name". A
						// missing field throws.
						if (type == TYPE_NEIXUN) {
							item.setId(jsonObject.getString("uid"));
							item.setName(jsonObject.getString("realname"));
						} else {
							item.setId(jsonObject.getString("id"));
							item.setName(jsonObject.getString("name"));
						}
						dataList.addItem(item);
					}
				}
			} catch (JSONException e) {
				MyLog.e(e.getMessage());
			}
			return dataList;
		}
	}
}
