/*
 * Gallery that takes touch events away from its children once the finger has moved more than
 * OFFSETX pixels sideways from where it went down.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class MyGallery extends Gallery {

	private static final int OFFSETX = 100;
	float touchDownX;

	public MyGallery(Context context) {
		super(context);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = event.getX();
		} else {
			float moveX = event.getX();
			// Every event other than down is measured from the down point. For example, a down at
			// x 50 and a move to 160 gives 110, which is more than 100, so the gallery intercepts.
			if (Math.abs((touchDownX - moveX)) > OFFSETX) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

}
