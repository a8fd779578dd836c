/*
 * Grid of entries loaded page by page for one date taken from the fragment arguments.
 * onViewCreated reads "date", builds the grid in R.id.video_space_gv and starts the first load.
 * fetchData then sends an OnDemandNumRequest with that date and the current page, 10 items per
 * page. Taps on grid items do nothing.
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
import com.brivilio.novelfull.adapter.OnDemandAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.OnDemandNumEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.OnDemandNumRequest;

/**
 * 型号点播
 *
 */
public class OnDemandNumFragment extends RefreshGridFragment<OnDemandNumEntity> {
    private static final String TAG = OnDemandNumFragment.class.getSimpleName();

    /**
     * Stays empty until onViewCreated reads the "date" argument; fetchData sends it with each page
     * request.
     */
    private String mDate = "";

    @Override
    protected ABaseAdapter<OnDemandNumEntity> createAdapter() {
        return new OnDemandAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_space, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the load below starts, so even the first page is fetched for this date;
        // getArguments() must be non-null, or this line throws.
        mDate = getArguments().getString("date");
        initGridView(view, R.id.video_space_gv);
        request(true);
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<OnDemandNumEntity>> responseListener) {
        return null;
    }

    @Override
    protected void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);
        OnDemandNumRequest request = new OnDemandNumRequest(TAG, getPageHelper(), mDate);
        request.send(callback);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
