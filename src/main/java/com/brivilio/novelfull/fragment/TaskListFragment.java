/*
 * A reusable paged task list, loaded ten items per page by a TaskListRequest built from the shared
 * filter. The adapter is given the filter's task type when it is created and again before every
 * fetch, so it follows type changes made through getRequestFilter. Tapping a row opens the task
 * detail screen. The fragment observes the Session while its view exists, but its update method
 * does nothing.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.activity.TaskInfoActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.TaskListAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.TaskListEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.TaskListRequest;

import java.util.Observable;
import java.util.Observer;

/**
 * 可复用的任务列表
 */
public class TaskListFragment extends RefreshListFragment<TaskListEntity> implements Observer {

    private TaskListAdapter mTaskListAdapter;
    protected TaskListRequest.RequestFilter requestFilter = new TaskListRequest.RequestFilter();

    public TaskListRequest.RequestFilter getRequestFilter() {
        return requestFilter;
    }

    @Override
    protected ABaseAdapter<TaskListEntity> createAdapter() {
        // mTaskListAdapter is set only here, so fetchData depends on the base class creating the
        // adapter before the first fetch.
        mTaskListAdapter = new TaskListAdapter(getActivity(), requestFilter.type);
        return mTaskListAdapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaskListEntity taskListEntity = (TaskListEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), TaskInfoActivity.class);
        // The id is passed as a string, while sopId and type are forwarded exactly as the entity
        // holds them.
        intent.putExtra("id", taskListEntity.getId() + "");
        intent.putExtra("sopId", taskListEntity.getSopId());
        intent.putExtra("type", taskListEntity.getType());
        getActivity().startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment registers each time its view is created and is removed in onDestroyView, so
        // the Session's observer list does not keep a fragment that has no view.
        Session.getInstance().addObserver(this);
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onDestroyView() {
        Session.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view, R.id.listView);
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        mTaskListAdapter.setTaskType(requestFilter.type);
        new TaskListRequest("TaskListFragment", getPageHelper(), requestFilter).send(callback);
    }

    @Override
    public void update(Observable observable, Object data) {
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
    
    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<TaskListEntity>> responseListener) {
        return null;
    }
}
