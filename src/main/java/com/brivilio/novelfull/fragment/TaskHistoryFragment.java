/*
 * Shows task result entries in a paged list, ten per page, reusing the task list layout and its
 * task_lv list view. onCreateView inflates the view, and initListView binds it after the base
 * onViewCreated has run. Each page is fetched by a TaskHistoryListRequest that carries the
 * inherited page helper. Row taps do nothing.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.TaskHistoryAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.TaskResultEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.TaskHistoryListRequest;

public class TaskHistoryFragment extends RefreshListFragment<TaskResultEntity> {

    private static final String TAG = TaskHistoryFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view, R.id.task_lv);
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // Only the page helper is sent; there is no filter or member argument.
        TaskHistoryListRequest taskHistoryListRequest = new TaskHistoryListRequest(TAG, getPageHelper());
        taskHistoryListRequest.send(callback);
    }

    @Override
    protected ABaseAdapter<TaskResultEntity> createAdapter() {
        // A new adapter is built on each call; when this runs is left to the base class.
        return new TaskHistoryAdapter(getActivity());
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<TaskResultEntity>> listener) {
        return null;
    }
}
