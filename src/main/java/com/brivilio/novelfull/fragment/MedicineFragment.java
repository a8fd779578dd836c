package com.brivilio.novelfull.fragment;

/**
 * Mall page "医学": the mall type yixue, twenty items per page.
 */
public class MedicineFragment extends MallFragment {

	@Override
	protected int getPageSize() {
		return 20;
	}

	@Override
	protected String getCategoryCode() {
		return "yixue";
	}
}
