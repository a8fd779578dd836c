/*
 * Shows a fixed list of service applications passed in the arguments, with no paging or reload.
 * onViewCreated reads the "serviceList" parcelable list, fills a ServiceAdapter and makes this
 * fragment the item click listener. Each row uses the platform two-line layout: the grade name on
 * top, and below it the audit state in a colour chosen by MemberHelper. A tap sends the
 * application's id to MemberServiceInfoActivity.
 */
package com.brivilio.novelfull.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.activity.MemberServiceInfoActivity;
import com.brivilio.novelfull.adapter.ABaseAdapter;
import com.brivilio.novelfull.entity.MemberServiceEntity;
import com.brivilio.novelfull.helper.MemberHelper;

import java.util.ArrayList;

/**
 * A member's service applications (the "serviceList" argument): name and audit state. A tap opens
 * the application in MemberServiceInfoActivity, where it is passed or refused.
 */
public class MemberServiceListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_service_list, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Read each time the view is created; the list is not reloaded while the view exists.
		ArrayList<MemberServiceEntity.ServiceEntity> serviceList = getArguments().getParcelableArrayList("serviceList");
		ServiceAdapter adapter = new ServiceAdapter(getActivity());
		// The data is added before the adapter is set on the list, so the list is already filled
		// when it first lays out.
		adapter.addData(serviceList);
		ListView listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);
		// The fragment itself handles taps, through onItemClick below.
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MemberServiceEntity.ServiceEntity entity = (MemberServiceEntity.ServiceEntity) parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), MemberServiceInfoActivity.class);
		// Only the application id is passed, under the key "id".
		intent.putExtra("id", entity.id);
		startActivity(intent);
	}

	private static class ServiceAdapter extends ABaseAdapter<MemberServiceEntity.ServiceEntity> {
		ServiceAdapter(Context context) {
			super(context);
		}

		@Override
		protected View getItemView(int position, MemberServiceEntity.ServiceEntity item, View view) {
			if (view == null) {
				// The platform layout simple_list_item_2 provides text1 and text2, which the lines
				// below fill.
				view = View.inflate(getContext(), android.R.layout.simple_list_item_2, null);
			}
			((TextView) view.findViewById(android.R.id.text1)).setText(item.gradeName);
			TextView auditTv = (TextView) view.findViewById(android.R.id.text2);
			// The text and the colour both derive from the same audit value, so they always agree
			// for a row.
			auditTv.setText(MemberHelper.getAuditStatusStr(item.audit));
			auditTv.setTextColor(MemberHelper.getStatusColor(getContext(), item.audit));
			return view;
		}
	}
}
