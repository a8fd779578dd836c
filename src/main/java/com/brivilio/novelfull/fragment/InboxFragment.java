/*
 * Shows the user's inbox as a swipeable list, 10 messages per page, loaded by InboxRequest with a
 * SearchMailBoxEntity filter whose keyword follows setKeyword. Tapping a message marks it read
 * locally and opens InboxMsgDetailActivity for a result, and result code 12 removes the message
 * with the returned id from the adapter. While its view exists the fragment observes Session and
 * calls refresh() when a message-box update action arrives.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.InboxMsgDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.SwipeInBoxAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.InboxMessageEntity;
import com.brivilio.novelfull.entity.SearchMailBoxEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.InboxRequest;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class InboxFragment extends RefreshSwipeListFragment<InboxMessageEntity> implements Observer {
	public static final String TAG = InboxFragment.class.getSimpleName();
	private SwipeInBoxAdapter mAdapter;
	
	/**
	 * One filter object is reused across requests, and setKeyword writes into it so the next fetch
	 * filters by the new keyword.
	 */
	private SearchMailBoxEntity mSearchCondition = new SearchMailBoxEntity();

	@Override
	protected ABaseAdapter<InboxMessageEntity> createAdapter() {
		mAdapter = new SwipeInBoxAdapter(getActivity());
		mAdapter.setTag(0);
		return mAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		Session.getInstance().addObserver(this);
		return inflater.inflate(R.layout.fragment_message_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initListView(view, R.id.message_lv);
	}

	@Override
	public void onDestroyView() {
		Session.getInstance().deleteObserver(this);
		super.onDestroyView();
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has no leading row, so position indexes the adapter as getItemAtPosition does.
		InboxMessageEntity entity1 = mAdapter.getItem(position);
		// Marks the adapter's own item as read and redraws the list, so the row already looks read
		// when the user comes back from the detail screen.
		entity1.setIsRead("1");
		mAdapter.notifyDataSetChanged();
		InboxMessageEntity entity = (InboxMessageEntity) parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), InboxMsgDetailActivity.class);
		intent.putExtra("msg_id", entity.getId());
		// The request code is 0x3e9 (1001), but onActivityResult checks only the result code.
		startActivityForResult(intent, 0x3e9);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// InboxMsgDetailActivity answers 12 with the id of the mail it deleted.
		if (resultCode == 12) {
			// data must be non-null whenever the result code is 12.
			deleteMsg(data.getStringExtra("msg_id"));
		}
	}

	@Override
	protected void fetchData(BaseDataModel.RequestCallback callback) {
		super.fetchData(callback);
		new InboxRequest(TAG, getPageHelper(), mSearchCondition).send(callback);
	}

	@Override
	public void setKeyword(String keyword) {
		super.setKeyword(keyword);
		mSearchCondition.setKeyWord(keyword);
	}
	
	/**删除信息*/
	public void deleteMsg(String msgId) {
		// The cast assumes getData returns an ArrayList. Only the first entity with a matching id
		// is removed, and the break stops iterating right after the list changes; a null or
		// unknown id removes nothing.
		ABaseAdapter<InboxMessageEntity> adapter = getAdapter();
		ArrayList<InboxMessageEntity> data = (ArrayList<InboxMessageEntity>) adapter.getData();
		for (InboxMessageEntity entity : data) {
			if (entity.getId().equals(msgId)) {
				adapter.remove(entity);
				break;
			}
		}
	}

	@Override
	protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<InboxMessageEntity>> listener) {
		return null;
	}

	@Override
	protected int getPageSize() {
		return 10;
	}

	@Override
	public void update(Observable observable, Object data) {
		SessionInfo info = (SessionInfo) data;
		// The cast has no check, and any action other than the message-box update is ignored.
		if (info.getAction() == Session.ACTION_REFRSH_UPDATE_MESSAGE_BOXES) {
			refresh();
		}
	}
}
