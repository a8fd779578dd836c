/*
 * Draws an adapter's strings as a vertical wheel: the current index sits on the centre band, and
 * its neighbours are spaced one item height apart and shifted by the drag offset. Touch moves add
 * up in mScrollOffset. Whenever the offset passes half an item height, the current index steps and
 * the offset is pulled back by one item height, so it stays within half an item except at either
 * end. On release the offset returns to zero, which snaps the wheel to whichever item is current.
 * The height is measured from the text size and an odd count of visible rows.
 */
package com.brivilio.novelfull.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivilio.novelfull.R;

/**
 * 滚轮选择器。Shows getMaximumLength() rows of the adapter (at least one), the current one in the
 * middle over the wheel_val band. Dragging moves the items; on release the nearest item becomes the
 * current one.
 */
public class WheelView extends View {

	/** Text size in pixels; callers may set it before the first draw. */
	public int TEXT_SIZE;

	/**
	 * Pixels above and below the text in each row; the item height is TEXT_SIZE plus twice this.
	 */
	private static final int ITEM_PADDING = 12;

	private WheelAdapter mAdapter;
	private int mCurrentItem;
	/**
	 * Vertical drag in pixels not yet turned into an index change; a positive value moves the
	 * items down.
	 */
	private float mScrollOffset;
	private float mLastY;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Drawable mCenterDrawable;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 16 scaled pixels, so the default follows the user's font scale.
		TEXT_SIZE = (int) (16 * context.getResources().getDisplayMetrics().scaledDensity);
		mCenterDrawable = context.getResources().getDrawable(R.drawable.wheel_val);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		mCurrentItem = 0;
		mScrollOffset = 0;
		requestLayout();
		invalidate();
	}

	/**
	 * Clamps the index to the adapter's range and drops any drag offset; the call is ignored when
	 * there is no adapter or it has no items.
	 */
	public void setCurrentItem(int index) {
		if (mAdapter == null || mAdapter.getItemsCount() == 0) {
			return;
		}
		mCurrentItem = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
		mScrollOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/**
	 * Example: a maximum length of 4 gives 5 rows, and a length of 0 or a missing adapter gives 1.
	 */
	private int getVisibleItems() {
		int n = mAdapter == null ? 1 : Math.max(1, mAdapter.getMaximumLength());
		// 奇数行，当前项居中
		return n % 2 == 0 ? n + 1 : n;
	}

	private int getItemHeight() {
		return TEXT_SIZE + 2 * ITEM_PADDING;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example: TEXT_SIZE 48 gives an item height of 72, so 5 rows need 360 plus padding;
		// resolveSize may cap this to the parent's spec.
		int height = getItemHeight() * getVisibleItems() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		mCenterDrawable.setBounds(0, (int) (centerY - itemHeight / 2f), getWidth(), (int) (centerY + itemHeight / 2f));
		mCenterDrawable.draw(canvas);
		if (mAdapter == null) {
			return;
		}
		mPaint.setTextSize(TEXT_SIZE);
		// One extra row on each side, so items sliding in from the edges are drawn while dragging;
		// indexes outside the adapter are skipped.
		int half = getVisibleItems() / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = mCurrentItem + i;
			String text = index >= 0 && index < mAdapter.getItemsCount() ? mAdapter.getItem(index) : null;
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + mScrollOffset;
			// Only the current item is black, and only while it still covers the centre band;
			// every other drawn item is gray.
			mPaint.setColor(i == 0 && Math.abs(mScrollOffset) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
			// Subtracting half of ascent plus descent centres the glyphs vertically on y, instead
			// of putting the baseline there.
			canvas.drawText(text, getWidth() / 2f, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || mAdapter == null || mAdapter.getItemsCount() == 0) {
			return false;
		}
		int itemHeight = getItemHeight();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			// Stops parent views from taking the drag away once it has started on the wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mScrollOffset += event.getY() - mLastY;
			mLastY = event.getY();
			// 每移过一行换一次当前项
			while (mScrollOffset > itemHeight / 2f && mCurrentItem > 0) {
				mCurrentItem--;
				mScrollOffset -= itemHeight;
			}
			// At the first or last item these loops stop, so the offset can grow past half an item
			// and the wheel overscrolls until release.
			while (mScrollOffset < -itemHeight / 2f && mCurrentItem < mAdapter.getItemsCount() - 1) {
				mCurrentItem++;
				mScrollOffset += itemHeight;
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// There is no fling or animation: release snaps straight to the current item.
			mScrollOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
