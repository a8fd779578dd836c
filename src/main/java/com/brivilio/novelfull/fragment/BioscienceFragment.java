/*
 * A mall category screen that loads 20 items per page for the category code "shengmingkexue"; its
 * onViewCreated only calls the base class.
 */
package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.View;

public class BioscienceFragment extends MallFragment {
	
	@Override
	protected int getPageSize() {
		return 20;
	}

	@Override
	protected String getCategoryCode() {
		return "shengmingkexue";
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
