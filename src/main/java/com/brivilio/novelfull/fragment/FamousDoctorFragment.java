/*
 * Lists doctors as a paged list, 10 per page, loaded by DoctorsRequest through the base class's
 * fetchData callback. onCreateView inflates the layout, and onViewCreated binds the list to
 * doctors_lv after the base setup. Tapping a row opens that doctor's home page with the doctor's
 * uid.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.DoctorAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.DoctorEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.DoctorsRequest;
import com.brivilio.novelfull.widget.TopNavigationBar;

public class FamousDoctorFragment extends RefreshListFragment<DoctorEntity> {
	public static final String TAG = FamousDoctorFragment.class.getSimpleName();
	private TopNavigationBar bar;
	private DoctorAdapter    mAdapter;

	@Override
	protected ABaseAdapter<DoctorEntity> createAdapter() {
		mAdapter = new DoctorAdapter(getActivity());
		return mAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_famous_doctor, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bar = ((TopNavigationBar) view.findViewById(R.id.top_navigation_bar));
		initListView(view, R.id.doctors_lv);
	}

	@Override
	protected void fetchData(BaseDataModel.RequestCallback callback) {
		super.fetchData(callback);
		// Paging state comes from getPageHelper(), and the request is tagged with this class's
		// simple name.
		new DoctorsRequest(TAG ,getPageHelper()).send(callback);
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on the list's adapter holding the DoctorEntity rows that createAdapter
		// sets up.
		DoctorEntity entity = (DoctorEntity) parent.getItemAtPosition(position);
		PageSwitch.go2HomePageActivity(getActivity(), entity.getUid());
	}

	@Override
	protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<DoctorEntity>> listener) {
		// No PostRequest is built here, because fetchData sends the request directly.
		return null;
	}

	@Override
	protected int getPageSize() {
		// Each request asks for 10 doctors per page.
		return 10;
	}
}
