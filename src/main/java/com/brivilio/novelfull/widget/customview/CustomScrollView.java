/*
 * Extends ScrollView to call one registered listener each time a scroll step lands exactly on the
 * bottom of the content. The check runs inside every scroll-position change, so the listener can
 * fire again whenever the view returns to the bottom.
 */
package com.brivilio.novelfull.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义可以判断是否滚动到底部的监听
 * 
 */
public class CustomScrollView extends ScrollView {
	private OnGetBottomListener onGetBottomListener;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface OnGetBottomListener{
		void onBottom();
	}
	
	//滚动监听
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		// Bottom is reached when the visible height plus the scroll offset equals the last child's
		// bottom edge. For example, a height of 800 and a child bottom of 2000 fire only at
		// scrollY 1200, because the test is exact equality. No children means no check.
		if (( getChildCount() >= 1 )  && ( ( getHeight() + getScrollY() ) == getChildAt(getChildCount() - 1).getBottom())) {
			if (onGetBottomListener != null) {
				onGetBottomListener.onBottom();
			}
		}
	}
	
	//滚动底部监听器设置入口
	public void setBottomListener(OnGetBottomListener onGetBottomListener) {
		this.onGetBottomListener = onGetBottomListener;
	}
	
	
	public interface ScrollViewListener {
		void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx,
				int oldy);
	}
}
