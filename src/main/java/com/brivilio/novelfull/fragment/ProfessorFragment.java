/*
 * Shows a list of doctor entries for the uid given in the "check_uid" argument, and opens
 * HomePageActivity with the tapped entry's fields as extras. createRequest returns null, so the
 * base class's Volley path sends nothing. Every page is loaded through fetchData instead, which
 * sends a ProfessorsRequest built from the base PageHelper and checkUid. onViewCreated must read
 * the argument before initListView, because initListView starts the first load at once.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.HomePageActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.DoctorAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.ProfessorsRequest;

public class ProfessorFragment extends RefreshListFragment<DoctorEntity> {
    public static final String TAG = ProfessorFragment.class.getSimpleName();

    private String checkUid = "";

    private void initViews(View root) {
        // A missing key leaves checkUid empty.
        checkUid = getArguments().getString("check_uid", "");
    }

    @Override
    protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is taken from the clicked AdapterView, so that view's own adapter resolves the
        // position.
        DoctorEntity entity = (DoctorEntity) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), HomePageActivity.class);
        // HomePageActivity has to read these exact key strings, spelling included.
        intent.putExtra("dovtor_uid", entity.getUid());
        intent.putExtra("image", entity.getImgUrl());
        intent.putExtra("name", entity.getRealname());
        intent.putExtra("hospital", entity.getHospital());
        intent.putExtra("divsition", entity.getDivisionName());
        intent.putExtra("auth_div", entity.getIsAuthByDiv());
        intent.putExtra("auth_hoc", entity.getIsAuthByHos());
        intent.putExtra("mobile", entity.getMobile());
        intent.putExtra("email", entity.getEmail());
        intent.putExtra("address", entity.getAddress());
        intent.putExtra("job_title", entity.getJobTitleName());
        startActivity(intent);
    }

    @Override
    protected ABaseAdapter<DoctorEntity> createAdapter() {
        return new DoctorAdapter(getActivity());
    }

    @Override
    protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<DoctorEntity>> responseListener) {
        // With a null request the base request() does nothing, so fetchData is the only loading
        // path.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain professor_lv, which onViewCreated hands to initListView.
        return inflater.inflate(R.layout.fragment_professors, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // checkUid has to be set here, before initListView triggers the first fetchData.
        initViews(view);
        initListView(view, R.id.professor_lv);
    }

    @Override
    protected void fetchData(BaseDataModel.RequestCallback callback) {
        // The base fetchData is empty, so the ProfessorsRequest below is the only source of data.
        super.fetchData(callback);
        // It is given the shared PageHelper, which onRequestSucceed advances after each page and
        // refresh resets. Its result reaches the base success and failure handlers through
        // callback.
        new ProfessorsRequest(TAG, getPageHelper(), checkUid).send(callback);
    }

    @Override
    protected int getPageSize() {
        // initListView builds the PageHelper from this value of 10.
        return 10;
    }
}
