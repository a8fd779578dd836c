/*
 * Lists course entries in a grid, loads them page by page with a CourseCenterRequest, and opens a
 * course's detail screen when one is tapped. The adapter, paging and filter come from
 * VideoSpaceFragment, and this class supplies the layout, the grid id, the page size and the
 * request.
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
import com.brivilio.novelfull.activity.CourseDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.VideoSpaceAdapter;
import com.brivilio.novelfull.entity.BaseCenterItemEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CourseCenterRequest;

public class CourseCenterFragment extends VideoSpaceFragment {
    private static final String TAG = CourseCenterFragment.class.getSimpleName();


    @Override
    protected ABaseAdapter<BaseCenterItemEntity> createAdapter() {
        return new VideoSpaceAdapter(getActivity(), 1);
    }

    @Override
    protected void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        BaseCenterItemEntity itemEntity = (BaseCenterItemEntity) adapterView.getItemAtPosition(position);

        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        // The tapped entity's id is the only value handed to CourseDetailActivity, under the key
        // course_id.
        intent.putExtra("course_id", itemEntity.getId());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid is bound after the base view setup, using video_space_gv from the inflated
        // layout.
        initGridView(view, R.id.video_space_gv);
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The base fetchData runs first; then the request is built from the current page helper
        // and filter, and it reports to callback.
        super.fetchData(callback);

        CourseCenterRequest request = new CourseCenterRequest(TAG, getPageHelper(), getFilter());
        request.send(callback);
    }

    @Override
    protected int getPageSize() {
        // Ten items are requested per page.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<BaseCenterItemEntity>> listener) {
        // No PostRequest is built here; this fragment sends its request from fetchData.
        return null;
    }
}
