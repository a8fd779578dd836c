package com.brivilio.novelfull.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round avatar view: the project's name for de.hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
