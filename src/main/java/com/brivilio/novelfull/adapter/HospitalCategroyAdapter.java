package com.brivilio.novelfull.adapter;

import android.content.Context;

/**
 * The hospital rows of the category screen: the same rows as HospitalAdapter.
 */
public class HospitalCategroyAdapter extends HospitalAdapter {
	public HospitalCategroyAdapter(Context context) {
		super(context);
	}
}
