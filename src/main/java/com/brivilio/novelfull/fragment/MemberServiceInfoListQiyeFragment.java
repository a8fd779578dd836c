package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.adapter.JigouServiceAdapter;
import com.brivilio.novelfull.entity.MemberInfoQiyeEntity;

import java.util.List;

/**
 * The services an agency has reported (the "serviceList" argument), as the company sees them.
 * updateData shows a reloaded list.
 */
public class MemberServiceInfoListQiyeFragment extends BaseFragment {
	private List<MemberInfoQiyeEntity.ServiceEntity> mServiceList;
	private ListView mListView;

	/** The argument that holds the list. */
	protected String getListKey() {
		return "serviceList";
	}

	public void updateData(List<MemberInfoQiyeEntity.ServiceEntity> serviceList) {
		mServiceList = serviceList;
		showList();
	}

	private void showList() {
		// Before the view exists the list is only kept; onViewCreated shows it.
		if (mListView != null && mServiceList != null) {
			mListView.setAdapter(new JigouServiceAdapter(getActivity(), mServiceList));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_service_list, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (mServiceList == null) {
			mServiceList = getArguments().getParcelableArrayList(getListKey());
		}
		mListView = (ListView) view.findViewById(R.id.listView);
		showList();
	}
}
