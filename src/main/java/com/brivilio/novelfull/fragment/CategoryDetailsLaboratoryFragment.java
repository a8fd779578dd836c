/*
 * Shows a paged list of laboratory entries and opens the home page of a laboratory when it is
 * tapped. RefreshListFragment drives loading. createAdapter supplies a LaboratoryAdapter,
 * onViewCreated binds it to R.id.listView, and fetchData sends a CategroyLaboratoryRequest built
 * from the TAG and the page helper alone. No filter or keyword is sent.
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
import com.brivilio.novelfull.activity.HomePageLaboratoryActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.LaboratoryAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.LaboratoryEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.CategroyLaboratoryRequest;

public class CategoryDetailsLaboratoryFragment extends RefreshListFragment<LaboratoryEntity> {
    private static final String TAG = CategoryDetailsLaboratoryFragment.class.getSimpleName();


    /**
     * Raw type; it holds the same instance that createAdapter returns to the base class.
     */
    private ABaseAdapter mAdapter;

    @Override
    protected ABaseAdapter<LaboratoryEntity> createAdapter() {
        mAdapter = new LaboratoryAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        LaboratoryEntity item = (LaboratoryEntity) parent.getItemAtPosition(position);
        Intent intent  = new Intent(getActivity(), HomePageLaboratoryActivity.class);
        intent.putExtra("check_uid",item.getUid());
        // Only the tapped entry's uid is passed, under "check_uid".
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
        CategroyLaboratoryRequest request = new CategroyLaboratoryRequest(TAG, getPageHelper());
        request.send(callback);
    }

    @Override
    protected int getPageSize() {
        // Fixed at 10 rather than taken from the base class.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<LaboratoryEntity>> listener) {
        // Returns null; fetchData builds and sends the request itself.
        return null;
    }
}
