/*
 * Shows video centre entries in a paged grid, ten per load, using the shared video-space layout
 * and filter. Data comes from VideoCenterRequest in fetchData, built from the page helper and the
 * current filter. A tap passes the tapped entry's id to VideoDetailActivity. A flag limits the
 * explicit first request to the first view creation of each fragment instance.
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
import com.brivilio.novelfull.activity.VideoDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.VideoSpaceAdapter;
import com.brivilio.novelfull.entity.BaseCenterItemEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.VideoCenterRequest;

public class VideoCenterFragment extends VideoSpaceFragment {

    private static final String TAG = VideoCenterFragment.class.getSimpleName();

    /**
     * Stays false once set, so after the view is rebuilt on the same instance only the grid setup
     * runs.
     */
    private boolean mIsFirstIn = true;

    @Override
    protected ABaseAdapter<BaseCenterItemEntity> createAdapter() {
        // The second constructor argument is passed as 0 as it stands.
        return new VideoSpaceAdapter(getActivity(), 0);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseCenterItemEntity item = (BaseCenterItemEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        intent.putExtra("video_id", item.getId());
        // The video id is the only extra the detail screen receives.
        startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view gets its grid set up, which loads the first page. Only the first view
        // creation in this instance also issues the initial request.
        initGridView(view, R.id.video_space_gv);
        if (mIsFirstIn) {
            request(true);
            mIsFirstIn = false;
        }
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<BaseCenterItemEntity>> listener) {
        // Loading goes through fetchData, so no PostRequest is built here.
        return null;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback listener) {
        super.fetchData(listener);
        // getFilter() sends an empty filter until search or setFilter provides one, and each page
        // uses whichever filter was set last.
        new VideoCenterRequest(TAG, getPageHelper(), getFilter()).send(listener);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
