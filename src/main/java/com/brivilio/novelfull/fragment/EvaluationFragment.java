/*
 * Shows one doctor's evaluations as a paged list loaded by EvaluationRequest, with a button that
 * opens EvaluationActivity for a logged-in user and the login screen otherwise. The doctor id
 * comes from the "dovtor_uid" fragment argument, and every request and the button's intent carry
 * it. From onCreateView to onDestroyView the fragment observes the Session singleton, and it calls
 * refresh(true) when a refresh-evaluation action is posted.
 */
package com.brivilio.novelfull.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.SessionInfo;
import com.brivilio.novelfull.activity.EvaluationActivity;
import com.brivilio.novelfull.activity.manager.PageSwitch;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.adapter.EvaluationAdapter;
import com.brivilio.novelfull.entity.DataList;
import com.brivilio.novelfull.entity.EvaluationEntity;
import com.brivilio.novelfull.http.BaseDataModel;
import com.brivilio.novelfull.http.PostRequest;
import com.brivilio.novelfull.http.request.BaseRequest;
import com.brivilio.novelfull.http.request.EvaluationRequest;

import java.util.Observable;
import java.util.Observer;

public class EvaluationFragment extends RefreshListFragment<EvaluationEntity> implements Observer {
	public static final String TAG = EvaluationFragment.class.getSimpleName();
	private EvaluationAdapter mAdapter;
	private TextView          mEvalution;
	private String            doctor_uid = "";

	@Override
	protected ABaseAdapter<EvaluationEntity> createAdapter() {
		mAdapter = new EvaluationAdapter(getActivity());
		return mAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Paired with deleteObserver in onDestroyView, so Session stops notifying this fragment
		// once its view is gone.
		Session.getInstance().addObserver(this);
		return inflater.inflate(R.layout.fragment_evaluation, container, false);
	}

	@Override
	public void onDestroyView() {
		Session.getInstance().deleteObserver(this);
		super.onDestroyView();
	}

	private void initViews(View view) {
		// The key is spelled "dovtor_uid" here, in onViewCreated and in the extra below, and it
		// must match the key the caller put in the arguments. getArguments() must not be null, and
		// a missing key gives "".
		doctor_uid = getArguments().getString("dovtor_uid", "");
		mEvalution = ((TextView) view.findViewById(R.id.evalution_btn));
		mEvalution.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.getInstance().isLogin()) {
					Intent intent = new Intent(getActivity(), EvaluationActivity.class);
					intent.putExtra("dovtor_uid", doctor_uid);
					getActivity().startActivity(intent);
				} else {
					PageSwitch.go2LoginActivity(getActivity());
				}
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The id is read here before initListView and read again in initViews, so it holds the
		// same value either way.
		doctor_uid = getArguments().getString("dovtor_uid", "");
		initViews(view);
		initListView(view, R.id.evaluation_lv);
	}

	@Override
	protected void fetchData(BaseDataModel.RequestCallback callback) {
		super.fetchData(callback);
		// Paging state comes from getPageHelper() and the result goes to the callback passed in by
		// the base class.
		new EvaluationRequest(TAG ,getPageHelper(), doctor_uid).send(callback);
	}

	@Override
	protected void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void update(Observable observable, Object data) {
		// The cast has no check, so every Session notification must carry a SessionInfo, and
		// actions other than refresh-evaluation are ignored.
		SessionInfo info = (SessionInfo)data;
		if(info.getAction() == Session.ACTION_REFRUSH_EVALUATION){
			EvaluationFragment.this.refresh(true);
		}
	}

	@Override
	protected PostRequest createRequest(BaseRequest.IResponseListener<DataList<EvaluationEntity>> listener) {
		// No PostRequest is built here, because loading goes through fetchData instead.
		return null;
	}

	@Override
	protected int getPageSize() {
		// Each request asks for 10 evaluations per page.
		return 10;
	}

}
