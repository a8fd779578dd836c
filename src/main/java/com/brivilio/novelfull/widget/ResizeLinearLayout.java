/*
 * LinearLayout that reports each size change, after its own handling, to one optional listener.
 * The setter replaces any earlier listener, and null turns reporting off.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLinearLayout extends LinearLayout {

	public ResizeLinearLayout(Context context) {
		super(context);
	}

	public ResizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private OnResizeListener mOnResizeListener;

	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}

	public void setOnResizeListener(OnResizeListener l) {
		mOnResizeListener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (null != mOnResizeListener) {
			// The arguments are the new width and height followed by the old ones, in pixels. On
			// the first layout the old values are 0.
			mOnResizeListener.onResize(w, h, oldw, oldh);
		}
	}

}
