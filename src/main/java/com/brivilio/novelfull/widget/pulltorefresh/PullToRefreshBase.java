/*
 * Stacks header, list and footer vertically and drives the header and footer through one state
 * value. setState alone shows or hides the two loading layouts. mPullFromStart, which says whether
 * the header or the footer is in play, must be set before each setState that shows one end. Touch
 * handling takes over vertical drags at the list's ends. A scroll listener on the list starts
 * automatic next-page loads. createRefreshableView runs inside this constructor, before any
 * subclass fields are initialised.
 */
package com.brivilio.novelfull.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivilio.novelfull.R;

/**
 * 下拉刷新、上拉加载的列表容器：header, the list T, footer, top to bottom.
 * <p>
 * Pulling down at the top of the list past the header height and releasing starts a refresh
 * (OnRefreshListener2.onPullDownToRefresh); pulling up at the bottom, or the last row coming into
 * view, loads more (onPullUpToRefresh) with the footer spinning. onRefreshComplete ends either.
 * setRefreshing(true) only shows the header spinning. stopLoadingFooterDynamical turns the footer
 * off (no more pages) until the next pull-down refresh.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout {

	/**
	 * RESET hides both ends; PULL and RELEASE show the active end's label; REFRESHING shows its
	 * spinner and makes both touch methods ignore events.
	 */
	private static final int STATE_RESET = 0;
	private static final int STATE_PULL_TO_REFRESH = 1;
	private static final int STATE_RELEASE_TO_REFRESH = 2;
	private static final int STATE_REFRESHING = 3;

	/** The header moves by half the finger's distance. */
	private static final float FRICTION = 2.0f;

	private final T mRefreshableView;
	private final LoadingLayout mHeader;
	private final LoadingLayout mFooter;
	/**
	 * A vertical move no larger than the system touch slop does not count as a pull.
	 */
	private final int mTouchSlop;
	/**
	 * 60 dp after friction. At density 2 the header must reach 120 pixels, which takes 240 pixels
	 * of finger travel.
	 */
	private final int mTriggerDistance;

	private int mState = STATE_RESET;
	private boolean mPullFromStart;
	/**
	 * Cleared by stopLoadingFooterDynamical, which stops pull-up and automatic loads until a
	 * pull-down release or setRefreshing(true) sets it back.
	 */
	private boolean mFooterEnabled = true;
	private boolean mIsBeingDragged;
	private float mInitialY;
	/**
	 * The scroll listener's previous result and the row count at its last trigger, so a trigger
	 * fires once per arrival at the end or per change in count.
	 */
	private boolean mLastItemVisible;
	private int mLastItemCount;

	private OnRefreshListener2<T> mOnRefreshListener;
	private OnLastItemVisibleListener mOnLastItemVisibleListener;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);

		mHeader = new LoadingLayout(context, R.string.pull_to_refresh_pull_label,
				R.string.pull_to_refresh_release_label, R.string.pull_to_refresh_refreshing_label);
		mFooter = new LoadingLayout(context, R.string.pull_to_refresh_from_bottom_pull_label,
				R.string.pull_to_refresh_from_bottom_release_label, R.string.pull_to_refresh_from_bottom_refreshing_label);
		mRefreshableView = createRefreshableView(context, attrs);
		// The XML id belongs to this container, not to the list inside.
		mRefreshableView.setId(View.NO_ID);

		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Height 0 with weight 1 gives the list all the space the header and footer leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		mRefreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// With first 15, visible 5 and total 20, 15 + 5 >= 20, so the last row counts as
				// shown.
				boolean lastVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
				// Once each time the last row comes into view, and again when rows were added
				if (lastVisible && (!mLastItemVisible || totalItemCount != mLastItemCount)) {
					mLastItemCount = totalItemCount;
					// Reported from the list's layout pass: act after it.
					post(new Runnable() {
						@Override
						public void run() {
							onLastItemVisible();
						}
					});
				}
				// Stored on every scroll, so scrolling away and back to the end fires again.
				mLastItemVisible = lastVisible;
			}
		});
	}

	/**
	 * Creates the list this container wraps; attrs are the container's XML attributes.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mRefreshableView.setOnItemClickListener(listener);
	}

	/** Scrolls the list by distance pixels over duration ms. */
	public void smoothScrollBy(int distance, int duration) {
		mRefreshableView.smoothScrollBy(distance, duration);
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	public boolean isRefreshing() {
		return mState == STATE_REFRESHING;
	}

	/**
	 * true shows the header refreshing without calling the listener; false is onRefreshComplete.
	 */
	public void setRefreshing(boolean refreshing) {
		if (!refreshing) {
			// Both header and footer hide, whichever end was refreshing.
			onRefreshComplete();
			return;
		}
		// A second call while refreshing does nothing. Otherwise it re-enables the footer, as a
		// pull-down does, and shows the header.
		if (!isRefreshing()) {
			mFooterEnabled = true;
			mPullFromStart = true;
			setState(STATE_REFRESHING);
		}
	}

	public void onRefreshComplete() {
		setState(STATE_RESET);
	}

	/** 没有更多数据：不再显示加载更多 */
	public void stopLoadingFooterDynamical() {
		mFooterEnabled = false;
		// A running pull-up load is ended at once. Otherwise only the footer is hidden and a
		// header refresh keeps going.
		if (isRefreshing() && !mPullFromStart) {
			setState(STATE_RESET);
		} else {
			mFooter.hide();
		}
	}

	private void onLastItemVisible() {
		// Called on every trigger, even when no load is then started.
		if (mOnLastItemVisibleListener != null) {
			mOnLastItemVisibleListener.onLastItemVisible();
		}
		// 自动加载下一页
		if (mFooterEnabled && mState == STATE_RESET && !isListEmpty()) {
			// Marks the footer as the refreshing end before setState, so the footer spins and the
			// header hides.
			mPullFromStart = false;
			setState(STATE_REFRESHING);
			if (mOnRefreshListener != null) {
				mOnRefreshListener.onPullUpToRefresh(this);
			}
		}
	}

	/** An empty list has no next page to load. */
	private boolean isListEmpty() {
		// Without an adapter the list counts as empty, so automatic loading never starts.
		return mRefreshableView.getAdapter() == null || mRefreshableView.getAdapter().isEmpty();
	}

	private void setState(int state) {
		// Stored before the views change, so isRefreshing already reports the new state to
		// listeners called right after.
		mState = state;
		switch (state) {
		case STATE_RESET:
			mHeader.hide();
			mFooter.hide();
			break;
		// Only the label changes here; the end's height follows the finger through setPullHeight
		// in onTouchEvent.
		case STATE_PULL_TO_REFRESH:
		case STATE_RELEASE_TO_REFRESH:
			(mPullFromStart ? mHeader : mFooter).showPull(state == STATE_RELEASE_TO_REFRESH);
			break;
		// The other end is hidden so only one spinner shows.
		case STATE_REFRESHING:
			(mPullFromStart ? mFooter : mHeader).hide();
			(mPullFromStart ? mHeader : mFooter).showRefreshing();
			break;
		}
	}

	private boolean isReadyForPullStart() {
		// No children, because the list is empty or not laid out yet, counts as being at the top,
		// so an empty list can still be pulled down.
		if (mRefreshableView.getChildCount() == 0) {
			return true;
		}
		return mRefreshableView.getFirstVisiblePosition() == 0
				&& mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop();
	}

	private boolean isReadyForPullEnd() {
		int count = mRefreshableView.getCount();
		// An empty list cannot be pulled up.
		if (count == 0 || mRefreshableView.getChildCount() == 0) {
			return false;
		}
		View last = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
		// Needs the last adapter position on screen with its bottom inside the bottom padding.
		return mRefreshableView.getLastVisiblePosition() == count - 1
				&& last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, events go to the list as usual and no second pull can begin.
		if (isRefreshing()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only the start is recorded; the down itself still reaches the list.
			mInitialY = event.getY();
			mIsBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - mInitialY;
			// Once this returns true, the rest of the gesture comes to onTouchEvent and the list
			// gets a cancel.
			if (dy > mTouchSlop && isReadyForPullStart()) {
				mPullFromStart = true;
				mIsBeingDragged = true;
			} else if (dy < -mTouchSlop && mFooterEnabled && isReadyForPullEnd()) {
				mPullFromStart = false;
				mIsBeingDragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isRefreshing()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 列表为空时也可以下拉
			mInitialY = event.getY();
			// Claiming the down keeps the gesture here when the list did not take it, for example
			// over an empty list.
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - mInitialY;
			// Reached without interception, only a pull-down can begin here; a pull-up never
			// starts on this path.
			if (!mIsBeingDragged) {
				if (dy > mTouchSlop && isReadyForPullStart()) {
					mPullFromStart = true;
					mIsBeingDragged = true;
				} else {
					return true;
				}
			}
			// Distance from the start point, halved by friction: a 200-pixel drag gives 100.
			// Dragging back past the start gives 0 rather than a negative height.
			float distance = (mPullFromStart ? Math.max(0, dy) : Math.max(0, -dy)) / FRICTION;
			setState(distance >= mTriggerDistance ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
			(mPullFromStart ? mHeader : mFooter).setPullHeight((int) distance);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release without a drag is still consumed but changes nothing.
			if (mIsBeingDragged) {
				mIsBeingDragged = false;
				if (mState == STATE_RELEASE_TO_REFRESH) {
					if (mPullFromStart) {
						// A pull-down re-enables paging that stopLoadingFooterDynamical turned
						// off.
						mFooterEnabled = true;
					}
					// The state is set before the listener runs, so the listener sees isRefreshing
					// true and may call onRefreshComplete right away.
					setState(STATE_REFRESHING);
					if (mOnRefreshListener != null) {
						if (mPullFromStart) {
							mOnRefreshListener.onPullDownToRefresh(this);
						} else {
							mOnRefreshListener.onPullUpToRefresh(this);
						}
					}
				} else {
					// Released short of the trigger: both ends hide and their height returns to
					// wrap-content.
					setState(STATE_RESET);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Header or footer: a spinner and a label; while pulled its height follows the finger.
	 */
	private static class LoadingLayout extends LinearLayout {
		private final ProgressBar mProgress;
		private final TextView mLabel;
		private final int mPullRes, mReleaseRes, mRefreshingRes;

		LoadingLayout(Context context, int pullRes, int releaseRes, int refreshingRes) {
			super(context);
			mPullRes = pullRes;
			mReleaseRes = releaseRes;
			mRefreshingRes = refreshingRes;
			setOrientation(HORIZONTAL);
			setGravity(Gravity.CENTER);
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			setPadding(0, padding, 0, padding);
			mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
			mLabel = new TextView(context);
			mLabel.setPadding(padding, 0, 0, 0);
			addView(mProgress);
			addView(mLabel);
			// Hidden until setState shows it.
			setVisibility(GONE);
		}

		void showPull(boolean release) {
			mProgress.setVisibility(GONE);
			mLabel.setText(release ? mReleaseRes : mPullRes);
			setVisibility(VISIBLE);
		}

		void setPullHeight(int height) {
			// getLayoutParams is non-null because the container added this view with layout params
			// before any state change.
			getLayoutParams().height = height;
			requestLayout();
		}

		void showRefreshing() {
			// Undoes the fixed height a pull set, so the refreshing row takes its natural height.
			getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			mProgress.setVisibility(VISIBLE);
			mLabel.setText(mRefreshingRes);
			setVisibility(VISIBLE);
			requestLayout();
		}

		void hide() {
			// Resets the height so the next showing does not keep an old pull height.
			getLayoutParams().height = LayoutParams.WRAP_CONTENT;
			setVisibility(GONE);
		}
	}

	/**
	 * onPullDownToRefresh comes from a header release; onPullUpToRefresh from a footer release or
	 * an automatic load.
	 */
	public interface OnRefreshListener2<V extends AbsListView> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}
}
