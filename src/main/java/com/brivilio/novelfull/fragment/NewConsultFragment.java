/*
 * Paged list of consult entries built on RefreshListFragment. fetchData sends a ConsultRequest
 * carrying Cid and "news" for the current page, with 10 entries per page. Tapping a row opens
 * ConsultDetailActivity with that entry's link URL under "link_url". createRequest returns null,
 * so loading goes through fetchData.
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
import com.brivilio.novelfull.http.request.ConsultRequest;

public class NewConsultFragment extends RefreshListFragment<ConsultEntity> {
    private static final String TAG = NewConsultFragment.class.getSimpleName();

    /**
     * Sent unchanged with every page request from fetchData.
     */
    private String Cid="46";
    @Override
    protected ABaseAdapter<ConsultEntity> createAdapter() {
        return new ConsultAdapter(getActivity());
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through parent.getItemAtPosition, so the position resolves against the list's own
        // adapter.
        ConsultEntity entity = (ConsultEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);
        intent.putExtra("link_url", entity.getLinkUrl());
        getActivity().startActivity(intent);
    }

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
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        super.fetchData(callback);

        // getPageHelper supplies the page to fetch, so the same request code serves both the first
        // load and later pages.
        ConsultRequest consultRequest = new ConsultRequest(TAG, getPageHelper(), Cid,"news");
        consultRequest.send(callback);
    }

    @Override
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<ConsultEntity>> responseListener) {
        return null;
    }
}
