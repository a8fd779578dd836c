/*
 * Shows EmployeeOnDemandEntity items for one date in a paged grid and picks one of two server
 * actions from the courses argument. onViewCreated reads the date and the flag, sets up the grid,
 * then starts the first request itself. fetchData sends an EmployeeOnDemandRequest built from the
 * page helper, the date and the action. Taps on grid items do nothing.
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
import com.brivilio.novelfull.adapter.EmployeeOnDemandAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EmployeeOnDemandEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.EmployeeOnDemandRequest;

public class EmployeeOnDemandNumFragment extends RefreshGridFragment<EmployeeOnDemandEntity> {
    private static final String TAG = EmployeeOnDemandNumFragment.class.getSimpleName();

    /**
     * Replaced by the date argument in onViewCreated; it becomes null if that key is absent.
     */
    private String mDate = "";
    private boolean mIsCourse = false;
    private String mAction = "";

    @Override
    protected ABaseAdapter<EmployeeOnDemandEntity> createAdapter() {
        return new EmployeeOnDemandAdapter(getActivity());
    }

    @Override
    protected void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDate = getArguments().getString("date");
        mIsCourse = getArguments().getBoolean("courses");
        // A courses value of true selects staffCourseCountLog; false or an absent key selects
        // staffClickLog.
        mAction = mIsCourse ? "staffCourseCountLog" : "staffClickLog";
        initGridView(view, R.id.video_space_gv);
        // The arguments are read before this first request, so fetchData already has the date and
        // the action.
        request(true);
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        // The base fetchData runs first; the request then carries the paging state, mDate and
        // mAction.
        EmployeeOnDemandRequest request = new EmployeeOnDemandRequest(TAG, getPageHelper(), mDate, mAction);
        request.send(callback);
    }

    @Override
    protected int getPageSize() {
        // Ten items per page.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<EmployeeOnDemandEntity>> listener) {
        // Returns null; fetchData sends the request instead.
        return null;
    }
}
