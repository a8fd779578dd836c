/*
 * Custom row that inflates view_mine_item into itself, sets its title and icon from the MineItem
 * XML attributes, and keeps the tag TextView so ShowTag can later show or hide a small badge. Both
 * constructors take an AttributeSet, so the row is meant to be built from XML.
 */
package com.brivilio.novelfull.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;

public class MineItemView extends FrameLayout {

	private Context mContext;

	private TextView msgTv;

	public MineItemView(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * When isShowTag is true, the badge becomes visible with Kb as its text over the circle
	 * background. When it is false, the badge is set to GONE, so it takes no space, and its last
	 * text stays set.
	 */
	public void ShowTag(boolean isShowTag,String Kb){
		if (isShowTag) {
			msgTv.setVisibility(VISIBLE);
			msgTv.setText(Kb);
			msgTv.setBackgroundResource(R.drawable.bg_circle_point);
		}
		else
			msgTv.setVisibility(GONE);

	}

	public MineItemView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MineItem);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_mine_item, this, true);

		CharSequence title = a.getText(R.styleable.MineItem_mineItemTitle);
		TextView titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText(title);

		Drawable drawable = a.getDrawable(R.styleable.MineItem_mineItemIcon);
		ImageView icon = (ImageView) findViewById(R.id.icon_im);
		icon.setImageDrawable(drawable);

		a.getBoolean(R.styleable.MineItem_msgVisible, false);
		msgTv = (TextView)findViewById(R.id.tag);
		a.recycle();
	}
}
