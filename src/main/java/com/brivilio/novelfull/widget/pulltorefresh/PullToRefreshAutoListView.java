package com.brivilio.novelfull.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.brivilio.novelfull.widget.MyListView;

/**
 * 下拉刷新的 MyListView (every row laid out, for a list inside a scrolling page). Its last row
 * always counts as visible, so it loads page after page until stopLoadingFooterDynamical.
 */
public class PullToRefreshAutoListView extends PullToRefreshBase<MyListView> {

	public PullToRefreshAutoListView(Context context) {
		super(context);
	}

	public PullToRefreshAutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MyListView createRefreshableView(Context context, AttributeSet attrs) {
		return new MyListView(context, attrs);
	}
}
