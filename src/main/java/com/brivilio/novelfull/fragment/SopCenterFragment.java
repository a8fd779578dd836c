/*
 * Shows SOP center items in a grid built on the VideoSpaceFragment machinery, ten per page, and
 * opens SopDetailActivity for a tapped item. The layout is inflated in onCreateView, and the grid
 * is bound in onViewCreated after the superclass has run. Each page is fetched by a
 * SopCenterRequest built from the inherited page helper and the filter from getFilter().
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
import com.brivilio.novelfull.activity.SopDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.VideoSpaceAdapter;
import com.brivilio.novelfull.entity.BaseCenterItemEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SopCenterRequest;

public class SopCenterFragment extends VideoSpaceFragment {

    private static final String TAG = SopCenterFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initGridView(view, R.id.video_space_gv);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);


        // The request tag is the literal "SelectSopVideoFragment" rather than this class's TAG.
        new SopCenterRequest("SelectSopVideoFragment",getPageHelper(),getFilter()).send(callback);
    }

    @Override
    protected ABaseAdapter<BaseCenterItemEntity> createAdapter() {
        return new VideoSpaceAdapter(getActivity(), 2);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid items are cast to BaseCenterItemEntity; the item's id is passed to the detail
        // screen under "sop_id".
        BaseCenterItemEntity item = (BaseCenterItemEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), SopDetailActivity.class);
        intent.putExtra("sop_id", item.getId());
        startActivity(intent);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<BaseCenterItemEntity>> listener) {
        return null;
    }
}
