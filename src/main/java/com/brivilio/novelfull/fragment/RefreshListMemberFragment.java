package com.brivilio.novelfull.fragment;

import com.brivilio.novelfull.entity.DataList;

/**
 * List base of the member pickers. As in RefreshListActivity, isSend makes each result replace
 * the rows instead of being appended to them.
 */
public abstract class RefreshListMemberFragment<T> extends RefreshListFragment<T> {

	public boolean isSend = false;

	@Override
	protected void onRequestSucceed(DataList<T> dataList) {
		if (isSend) {
			getAdapter().clear();
		}
		super.onRequestSucceed(dataList);
	}
}
