package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;

/**
 * An agency's summary: its introduction (the "introduction" argument) over the services the
 * company has certified (the "jigouServiceList" argument).
 */
public class JigouSummaryFragment extends MemberServiceInfoListQiyeFragment {

	@Override
	protected String getListKey() {
		return "jigouServiceList";
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The header goes in before super sets the adapter.
		TextView introTv = new TextView(getActivity());
		introTv.setText(getArguments().getString("introduction"));
		((ListView) view.findViewById(R.id.listView)).addHeaderView(introTv, null, false);
		super.onViewCreated(view, savedInstanceState);
	}
}
