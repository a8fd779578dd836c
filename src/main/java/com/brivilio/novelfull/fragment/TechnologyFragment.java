/*
 * Shows a paged list of consult articles for category id 47 with the "technology" tag, ten per
 * page, in the consult_lv list of the common consult layout. Loading goes through fetchData and
 * ConsultRequest, which gets the base class's page helper. createRequest is not used for this.
 * Tapping a row opens the article's link in ConsultDetailActivity.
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
import com.brivilio.novelfull.activity.ConsultDetailActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.ConsultAdapter;
import com.brivilio.novelfull.entity.ConsultEntity;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.ConsultRequest;

/**
 * 科技前沿，cid=47
 */
public class TechnologyFragment extends RefreshListFragment<ConsultEntity> {

    private static final String TAG = TechnologyFragment.class.getSimpleName();

    /**
     * Sent with every fetch as the category id.
     */
    private String Cid = "47";

    @Override
    protected ABaseAdapter<ConsultEntity> createAdapter() {
        return new ConsultAdapter(getActivity());
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's entity is taken from the list view itself, so the position maps through any
        // header the list may have.
        ConsultEntity item = (ConsultEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
        intent.putExtra("link_url", item.getLinkUrl());
        getActivity().startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consult_common, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view, R.id.consult_lv);
    }


    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<ConsultEntity>> listener) {
        // Returns null because this screen loads through fetchData instead of a PostRequest.
        return null;
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback listener) {
        // The base class's own fetch step runs before the category request is sent with the same
        // callback.
        super.fetchData(listener);
        new ConsultRequest(TAG, getPageHelper(), Cid,"technology").send(listener);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }
}
