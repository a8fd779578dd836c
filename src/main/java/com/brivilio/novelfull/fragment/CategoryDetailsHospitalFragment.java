/*
 * Shows a paged list of hospital entries and opens the home page of a hospital when it is tapped.
 * RefreshListFragment drives loading. createAdapter supplies a HospitalCategroyAdapter,
 * onViewCreated binds it to R.id.listView in the shared details layout, and fetchData sends a
 * CategroyHospitalRequest. That request is built only from the TAG and the page helper, so paging
 * is its only input.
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
import com.brivilio.novelfull.activity.HomePageHospitalActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.HospitalCategroyAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.HospitalEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CategroyHospitalRequest;

public class CategoryDetailsHospitalFragment extends RefreshListFragment<HospitalEntity> {
    private static final String TAG = CategoryDetailsHospitalFragment.class.getSimpleName();



    /**
     * Typed as the concrete adapter; it is the same instance handed to the base class by
     * createAdapter.
     */
    private HospitalCategroyAdapter mAdapter;


    @Override
    protected ABaseAdapter<HospitalEntity> createAdapter() {

        mAdapter = new HospitalCategroyAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        HospitalEntity item = (HospitalEntity) parent.getItemAtPosition(position);
          Intent intent  = new Intent(getActivity(), HomePageHospitalActivity.class);
            // Only the tapped entry's uid is passed, under "check_uid".
            intent.putExtra("check_uid",item.getUid());
            startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category_details_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list id must exist in fragment_category_details_list, the layout inflated in
        // onCreateView.
        initListView(view, R.id.listView);

    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The base implementation runs first; the callback passed in then goes to the request,
        // which reports the page result through it.
        super.fetchData(callback);
        CategroyHospitalRequest request = new CategroyHospitalRequest(TAG, getPageHelper());
        request.send(callback);
    }

    @Override
    protected int getPageSize() {
        // Fixed at 10 rather than taken from the base class.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<HospitalEntity>> listener) {
        // Returns null; fetchData builds and sends the request itself.
        return null;
    }
}
