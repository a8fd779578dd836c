package com.brivilio.novelfull.adapter;

import android.content.Context;

/**
 * BillAdapter's rows for one side of the statistics: every row is an expense when the list is the
 * pay-out list, an income otherwise.
 */
public class StatisticsBillAdapter extends BillAdapter {

	public StatisticsBillAdapter(Context context, boolean isPayOut) {
		super(context);
		mIsPayOut = isPayOut;
	}
}
