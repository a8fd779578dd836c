/*
 * Lists one person's space videos in a grid and opens a detail screen for a tapped entry, chosen
 * by the entry's type. onViewCreated reads the uid arguments. The uid sent is the "dovtor_uid"
 * value if it is non-empty, otherwise "check_uid". Only the first onViewCreated starts a load with
 * request(true); mIsFirstIn stops later view recreations from loading again. fetchData sends a
 * SpaceVideoRequest carrying only the uid, with no page helper.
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
import com.brivilio.novelfull.activity.SopDetailActivity;
import com.brivilio.novelfull.activity.VideoDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.SpaceVideoAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.SpaceVideoEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.SpaceVideoRequest;

public class SpaceVideoFragment extends RefreshGridFragment<SpaceVideoEntity> {

    private static final String TAG = SpaceVideoFragment.class.getSimpleName();
    /**
     * Cleared after the first automatic load, so rebuilding the view later does not fire another
     * request.
     */
    private boolean mIsFirstIn = true;

    private SpaceVideoAdapter mAdapter;

    private String doctor_uid, check_uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_space_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both default to "", so the equals call in fetchData never meets null when a key is
        // missing.
        doctor_uid = getArguments().getString("dovtor_uid", "");
        check_uid = getArguments().getString("check_uid", "");
        initGridView(view, R.id.space_video_gv);
        // Runs after initGridView, so the grid and adapter exist before the first response
        // arrives.
        if (mIsFirstIn) {
            request(true);
            mIsFirstIn = false;
        }
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // Example: doctor_uid "" and check_uid "42" sends "42". Any non-empty doctor_uid wins over
        // check_uid.
        String uid = doctor_uid.equals("") ? check_uid : doctor_uid;
        SpaceVideoRequest request = new SpaceVideoRequest(TAG, uid);
        request.send(callback);
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        SpaceVideoEntity entity = (SpaceVideoEntity) parent.getItemAtPosition(position);
        clickVideoIm(entity);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<SpaceVideoEntity>> listener) {
        return null;
    }

    @Override
    protected ABaseAdapter<SpaceVideoEntity> createAdapter() {
        mAdapter = new SpaceVideoAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    /**
     * Maps the types "video", "course" and "sop" to their detail activity and id key. Any other
     * type, including null, does nothing.
     */
    private void clickVideoIm(SpaceVideoEntity item) {
        String type = item.getType();
        if ("video".equals(type)) {
            openDetailActivity(VideoDetailActivity.class, "video_id", item.getId());
        } else if ("course".equals(type)) {
            openDetailActivity(CourseDetailActivity.class, "course_id", item.getId());
        } else if ("sop".equals(type)) {
            openDetailActivity(SopDetailActivity.class, "sop_id", item.getId());
        }
    }

    /**
     * Every detail launch adds "videoDetailFromType" = 1 alongside the id extra.
     */
    private void openDetailActivity(Class<?> clz, String extraKey, String extraVlaue) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra(extraKey, extraVlaue);
        intent.putExtra("videoDetailFromType", 1);
        startActivity(intent);
    }

}
