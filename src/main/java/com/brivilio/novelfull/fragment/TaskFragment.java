/*
 * Lists the user's to-do tasks, filtered by the "action" argument, and opens TaskInfoActivity for
 * tasks that have not ended. The fragment registers with the Session observable in onCreateView
 * and deregisters in onDestroyView. While a view exists, a session notification whose action is
 * ACTION_REFRSH_UPDATE_TASKS reloads the list through refresh(false). Tapping a row also marks it
 * read in the adapter and redraws, whether or not the task opened.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.TaskInfoActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.ToDoTaskAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.ToDoTaskEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.MyTaskListRequest;

import java.util.Observable;
import java.util.Observer;

public class TaskFragment extends RefreshListFragment<ToDoTaskEntity> implements Observer {

    private static final String TAG = TaskFragment.class.getSimpleName();

    private ToDoTaskAdapter mToDoTaskAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with deleteObserver in onDestroyView. Observable ignores a duplicate add, so
        // there is at most one registration per live view.
        Session.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_task_list, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view, R.id.task_lv);
    }

    @Override
    public void onDestroyView() {
        Session.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // The "action" argument is passed through unchanged with the page helper to select which
        // tasks the server returns.
        MyTaskListRequest todoTasksRequest = new MyTaskListRequest(TAG, getPageHelper(), getArguments().getString("action"));
        todoTasksRequest.send(callback);
    }

    @Override
    protected ABaseAdapter<ToDoTaskEntity> createAdapter() {
        mToDoTaskAdapter = new ToDoTaskAdapter(getActivity());
        return mToDoTaskAdapter;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToDoTaskEntity item = (ToDoTaskEntity) parent.getItemAtPosition(position);
        // An isEnd of 0 opens the task; any other value shows the out-of-date toast instead.
        if (item.getIsEnd() == 0) {
            Log.i("info", "courseId:" + item.getCourseId());
            Intent intent = new Intent(getActivity(), TaskInfoActivity.class);
            // Ids are sent as strings. sopId is added only when non-zero, so for 0 the receiver
            // sees no "sopId" extra.
            intent.putExtra("id", item.getTaskId() + "");
            if (item.getSopId() != 0) {
                intent.putExtra("sopId", item.getSopId() + "");
            }
            getActivity().startActivity(intent);
        } else {
            showToast(R.string.notice_task_is_out_of_date, false);
        }
        // Runs in both branches, marking the row read locally and redrawing the list.
        mToDoTaskAdapter.getItem(position).setIsRead(1);
        mToDoTaskAdapter.notifyDataSetChanged();
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<ToDoTaskEntity>> listener) {
        return null;
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg is cast to SessionInfo without a check, so every Session notification must carry a
        // SessionInfo.
        SessionInfo info = (SessionInfo) arg;
        if (info.getAction() == Session.ACTION_REFRSH_UPDATE_TASKS) {
            refresh(false);
        }
    }
}
