/*
 * Builds one child per adapter item in fillChildren and places them in wrapping rows; onMeasure
 * and onLayout walk the children with the same wrap rule, so the measured height matches the rows
 * placed. Item clicks become performItemClick calls carrying the item's position and id.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * 流式标签列表：子项从左到右排列，放不下时换行。Rows are dividerHeight apart, items in a row
 * dividerWidth apart (pixels). A tap on an item goes to the OnItemClickListener.
 */
public class CustomListView extends AdapterView<BaseAdapter> {

	private BaseAdapter mAdapter;
	private int mDividerHeight;
	private int mDividerWidth;

	/**
	 * Any adapter change, including notifyDataSetChanged, rebuilds every child through
	 * fillChildren.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillChildren();
		}

		@Override
		public void onInvalidated() {
			fillChildren();
		}
	};

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDividerHeight(int dividerHeight) {
		mDividerHeight = dividerHeight;
		requestLayout();
	}

	public void setDividerWidth(int dividerWidth) {
		mDividerWidth = dividerWidth;
		requestLayout();
	}

	@Override
	public BaseAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		// Unregistering first stops a replaced adapter from still refilling this view.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		fillChildren();
	}

	private void fillChildren() {
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				final int position = i;
				// A null convertView is passed, so no old view is offered for reuse.
				View child = mAdapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				// In-layout adds, like the earlier removeAllViewsInLayout, skip a layout request
				// per child; the single requestLayout after the loop covers them all. A child's
				// own LayoutParams are kept, else defaults are generated.
				addViewInLayout(child, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
				child.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						performItemClick(v, position, mAdapter.getItemId(position));
					}
				});
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
		int x = 0, lineHeight = 0, height = 0, usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int w = child.getMeasuredWidth();
			// x > 0 keeps the first item of a row on that row even when it is wider than maxWidth,
			// so a row is never left empty.
			if (x > 0 && x + w > maxWidth) {
				height += lineHeight + mDividerHeight;
				x = 0;
				lineHeight = 0;
			}
			// x carries a trailing divider, which is subtracted for usedWidth. Example with
			// maxWidth 300, divider 10, widths 100, 150, 80: x becomes 110, then 270; 270 + 80 >
			// 300, so the third item wraps and usedWidth stays 260.
			x += w + mDividerWidth;
			usedWidth = Math.max(usedWidth, x - mDividerWidth);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		// With an unspecified width the view wraps to its widest row plus padding; otherwise it
		// takes the whole offered width.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? usedWidth + getPaddingLeft() + getPaddingRight() : widthSize;
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// Same wrap rule as onMeasure, shifted by padding, so rows land where the measured
			// height assumed; change both together.
			if (x > getPaddingLeft() && x + w > maxRight) {
				y += lineHeight + mDividerHeight;
				x = getPaddingLeft();
				lineHeight = 0;
			}
			child.layout(x, y, x + w, y + h);
			x += w + mDividerWidth;
			lineHeight = Math.max(lineHeight, h);
		}
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}
}
