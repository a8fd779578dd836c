/*
 * Lists course-center items in a paged, refreshable list where tapping a row toggles its checkbox,
 * and exposes the checked id and name to its host. Loading runs in fetchData, which sends a
 * CourseCenterRequest built with the shared page helper and the "video_filter" parcelable from the
 * fragment arguments, while createRequest returns null.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.SelectLessonVideoAdapter;
import com.brivilio.novelfull.entity.BaseCenterItemEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CourseCenterRequest;

/**
 * 加载数据
 */
public class SelectLessonVideoFragment extends RefreshListFragment<BaseCenterItemEntity> {
    private SelectLessonVideoAdapter adapter;

    @Override
    protected ABaseAdapter<BaseCenterItemEntity> createAdapter() {
        // The adapter is also kept in a field so the getters below can read its checked item.
        return adapter = new SelectLessonVideoAdapter(getActivity());
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the row's own checkbox, so the row layout must contain R.id.checkBox.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        checkBox.setChecked(!checkBox.isChecked());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view, R.id.listView);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<BaseCenterItemEntity>> listener) {
        return null;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // getArguments() must carry "video_filter"; the page helper supplies the page to request.
        new CourseCenterRequest("SelectLessonVideoFragment", getPageHelper(), getArguments().getParcelable("video_filter")).send(callback);
    }

    @Override
    protected int getPageSize() {
        return 20;
    }

    public String getSelectedId() {
        // Only valid after createAdapter has run, since adapter is assigned there.
        return adapter.getCheckId();
    }

    public String getSelectedName() {
        return adapter.getCheckName();
    }
}
