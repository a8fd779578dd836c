/*
 * Swipeable outbox list. fetchData pages through OutboxRequest with a search condition whose
 * keyword setKeyword updates, 10 messages per page. Tapping a row marks it read and opens
 * OutboxMsgDetailActivity for a result, and result code 11 brings back an id that deleteMsg
 * removes from the adapter. While the view exists the fragment observes Session and reloads on the
 * outbox refresh action.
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
import com.brivilio.novelfull.activity.OutboxMsgDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.SwipeOutAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.OutMessageEntity;
import com.brivilio.novelfull.entity.SearchMailBoxEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.OutboxRequest;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 消息发件箱
 */
public class OutboxFragment extends RefreshSwipeListFragment<OutMessageEntity> implements Observer{

    public static final String TAG = OutboxFragment.class.getSimpleName();

    /**
     * The same adapter createAdapter returns, kept with its concrete type for handleItemClick.
     */
    private SwipeOutAdapter mAdapter;
    /**
     * One condition object is reused for every request, so a keyword set once applies to all later
     * pages and refreshes.
     */
    private SearchMailBoxEntity mSearchCondition = new SearchMailBoxEntity();
    /**
     * 删除消息
     *
     * @param msgId 删除的消息Id
     */
    public void deleteMsg(String msgId) {
        // Linear search by id that removes only the first match and stops there; an id that
        // matches nothing leaves the list unchanged.
        ABaseAdapter<OutMessageEntity> adapter = getAdapter();
        ArrayList<OutMessageEntity> outMessageEntities = (ArrayList<OutMessageEntity>) adapter.getData();
        for (OutMessageEntity item : outMessageEntities) {
            if (item.getId().equals(msgId)) {
                adapter.remove(item);
                break;
            }
        }
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<OutMessageEntity>> responseListener) { return null; }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected ABaseAdapter<OutMessageEntity> createAdapter() {
        mAdapter = new SwipeOutAdapter(getActivity());
        // Tag 1 is the number that MessageFragment.update uses for the outbox.
        mAdapter.setTag(1);
        return mAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with deleteObserver in onDestroyView, so refresh is only triggered while the view
        // exists.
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
    protected void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list has no leading row, so position indexes the adapter.
        mAdapter.getItem(position).setIsRead("1");
        mAdapter.notifyDataSetChanged();

        // The id for the detail screen is read from the clicked entity and sent as "msg_id", the
        // same key onActivityResult reads back.
        OutMessageEntity entity = (OutMessageEntity) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), OutboxMsgDetailActivity.class);
        intent.putExtra("msg_id", entity.getId());
        // Request code 1001 is not checked in onActivityResult; only the result code decides what
        // happens.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OutboxMsgDetailActivity answers 11 with the id of the mail it deleted.
        if (resultCode == 11) {
            deleteMsg(data.getStringExtra("msg_id"));
        }
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // The page comes from getPageHelper and the filter from mSearchCondition, so a keyword
        // change takes effect on the next fetch.
        OutboxRequest request = new OutboxRequest(TAG, getPageHelper(), mSearchCondition);
        request.send(callback);
    }

    @Override
    public void setKeyword(String keyword) {
        super.setKeyword(keyword);
        // Stored in the search condition so the next fetchData filters by it.
        mSearchCondition.setKeyWord(keyword);
    }
    @Override
    public void update(Observable o, Object arg) {
        // Only the outbox refresh action reloads the list; the new-information branch does
        // nothing.
        SessionInfo info = (SessionInfo) arg;
        if (info.getAction() == Session.ACTION_REFRSH_OUTBOX_EAMIL) {//收件箱／发件箱
            refresh();
        } else if (info.getAction() == Session.ACTION_NEW_INFORMATION_RECEIVER) {
        }
    }
}
