/*
 * Lists consult entries for one user in a refreshable, paged list and opens a detail screen for
 * the tapped entry. The user id comes from the check_uid argument in onViewCreated, and fetchData
 * sends a DynamicRequest built from it and the page helper.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.ConsultDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.ConsultAdapter;
import com.brivilio.novelfull.entity.ConsultEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.DynamicRequest;

public class DynamicFragment extends RefreshListFragment<ConsultEntity> {
    public final static String TAG = DynamicFragment.class.getSimpleName();

    private ConsultAdapter mAdapter;
    private String checkUid = "";

    private void initViews(View rootView) {
        // A missing key falls back to the empty string, the same as the field's starting value.
        checkUid = getArguments().getString("check_uid", "");
    }

    @Override
    protected ABaseAdapter<ConsultEntity> createAdapter() {
        mAdapter = new ConsultAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected void handleItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ConsultEntity entity = (ConsultEntity) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
        // Only the entry's link URL is handed on, under link_url.
        intent.putExtra("link_url", entity.getLinkUrl());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_professors, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Reuses the professors layout and its professor_lv list.
        initListView(view, R.id.professor_lv);
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The request carries the current paging state and checkUid and reports to callback.
        DynamicRequest request = new DynamicRequest(TAG, getPageHelper(), checkUid);
        request.send(callback);
    }

    @Override
    protected int getPageSize() {
        // Ten entries per page.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<ConsultEntity>> listener) {
        // Returns null; fetchData builds and sends the request.
        return null;
    }

}
