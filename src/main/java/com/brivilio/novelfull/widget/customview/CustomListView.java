package com.brivilio.novelfull.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivilio.novelfull.R;

/**
 * 加载更多列表，放在 CustomScrollView 里。Once the outer scroll view reached its bottom
 * (setBottomFlag(true)) the list scrolls itself; scrolled back to its top and pulled down, it gives
 * the touch back to the outer view. When its last row shows, a "loading" footer appears and
 * OnLoadListener.onLoad runs; stopLoadMore ends that load. A new load can start when the row count
 * has changed.
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	private OnLoadListener mOnLoadListener;
	private TextView mFooter;
	private boolean mLoading;
	private boolean mBottomFlag;
	private int mLoadedCount = -1;
	private float mLastY;

	public CustomListView(Context context) {
		super(context);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mFooter = new TextView(context);
		mFooter.setGravity(Gravity.CENTER);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		mFooter.setPadding(0, padding, 0, padding);
		mFooter.setText(context.getString(R.string.loading));
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in first, so the adapter is wrapped and the footer can come and go.
		addFooterView(mFooter, null, false);
		super.setAdapter(adapter);
		removeFooterView(mFooter);
	}

	public void setOnLoadListener(OnLoadListener listener) {
		mOnLoadListener = listener;
	}

	public void setBottomFlag(boolean bottomFlag) {
		mBottomFlag = bottomFlag;
	}

	/** 结束加载：隐藏加载中的底部 */
	public void stopLoadMore() {
		mLoading = false;
		removeFooterView(mFooter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 列表在顶部又往下拉：交还给外层滚动
			if (mBottomFlag && ev.getY() > mLastY && isAtTop()) {
				mBottomFlag = false;
			}
			mLastY = ev.getY();
			break;
		}
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(mBottomFlag);
		}
		return super.dispatchTouchEvent(ev);
	}

	private boolean isAtTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		ListAdapter adapter = getAdapter();
		if (adapter == null || mOnLoadListener == null) {
			return;
		}
		final int count = adapter.getCount() - getFooterViewsCount();
		// Rows arrived: that load is over.
		boolean loaded = mLoading && count != mLoadedCount;
		if (!mLoading || loaded) {
			final boolean loadMore = count > 0 && count != mLoadedCount
					&& firstVisibleItem + visibleItemCount >= totalItemCount;
			if (!loaded && !loadMore) {
				return;
			}
			mLoading = loadMore;
			if (loadMore) {
				mLoadedCount = count;
			}
			// Not inside the layout pass that reported the scroll.
			post(new Runnable() {
				@Override
				public void run() {
					removeFooterView(mFooter);
					if (loadMore) {
						addFooterView(mFooter, null, false);
						mOnLoadListener.onLoad(CustomListView.this);
					}
				}
			});
		}
	}

	public interface OnLoadListener {
		void onLoad(CustomListView listView);
	}
}
