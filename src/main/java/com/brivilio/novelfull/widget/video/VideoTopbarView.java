/*
 * A simple top bar with a title and a back button, inflated from a layout. The back click goes to
 * an OnBackBtnClickListener and is ignored when none is set, and setVideoTitle writes the title
 * text.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;

/**
 * 影片topbar
 */
public class VideoTopbarView extends FrameLayout implements View.OnClickListener {

	private OnBackBtnClickListener mBackBtnListener;
	private TextView mTitleTv;

	public VideoTopbarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoTopbarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.view_video_topbar, this,
				true);

		mTitleTv = (TextView) findViewById(R.id.video_topbar_title_tv);

		// Only the back button uses this view as its click listener, which is why onClick does not
		// check the view id.
		findViewById(R.id.video_topbar_back_ibtn).setOnClickListener(this);
	}

	public void setOnBackBtnClickListener(OnBackBtnClickListener listener) {
		mBackBtnListener = listener;
	}

	public void setVideoTitle(String title) {
		mTitleTv.setText(title);
	}

	@Override
	public void onClick(View v) {
		if (mBackBtnListener == null) {
			return;
		}

		mBackBtnListener.onClicked();
	}

	public interface OnBackBtnClickListener {
		void onClicked();
	}

}
