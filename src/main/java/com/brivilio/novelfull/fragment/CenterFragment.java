/*
 * Lists consult entries for one fixed category id and opens the link of the tapped entry in a
 * detail screen. The base RefreshListFragment drives paging. fetchData sends a ConsultRequest
 * built from the page helper, the id held in Cid and the string "center", and the results appear
 * in the list at R.id.consult_lv through a ConsultAdapter.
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

public class CenterFragment extends RefreshListFragment<ConsultEntity> {
    private static final String TAG = CenterFragment.class.getSimpleName();
    /**
     * Sent as the id argument of every ConsultRequest; nothing in this class changes it.
     */
    private String Cid = "54";



    /**
     * An empty public constructor, which Android needs to recreate the fragment after a
     * configuration change or process restart.
     */
    public CenterFragment() {
    }

    @Override
    protected ABaseAdapter<ConsultEntity> createAdapter() {
        return new ConsultAdapter(getActivity());
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConsultEntity item = (ConsultEntity) parent.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), ConsultDetailActivity.class);

            // Only the entry's link URL is passed, under "link_url", and the screen is started
            // through the host activity.
            intent.putExtra("link_url",item.getLinkUrl());
            getActivity().startActivity(intent);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consult_common, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListView(view, R.id.consult_lv);
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The base implementation runs first; the callback passed in then goes to the request,
        // which reports the page result through it.
        super.fetchData(callback);
        ConsultRequest request = new ConsultRequest(TAG, getPageHelper(),Cid,"center");
        request.send(callback);
    }

    @Override
    protected int getPageSize() {
        // Fixed at 10 rather than taken from the base class.
        return 10;
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<ConsultEntity>> listener) {
        // Returns null; fetchData builds and sends the request itself.
        return null;
    }
}
