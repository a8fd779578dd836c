/*
 * Changes the hosting Activity's window brightness by a number of percentage points. It shows the
 * result as a percent label, which hides itself one second after the last change. initViews starts
 * the view hidden. When the context is not an Activity, nothing changes.
 */
package com.brivilio.novelfull.widget.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;

/**
 * 亮度调节：changes the host Activity window's brightness and shows the new level in the centre
 * for a second.
 */
public class VideoBrightnessView extends BaseCenterView {

	private static final int HIDE_DELAY = 1000;

	private TextView mPercentTv;

	public VideoBrightnessView(Context context) {
		super(context);
	}

	public VideoBrightnessView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_player_brightness;
	}

	@Override
	protected void initViews() {
		setBackgroundResource(R.drawable.player_surface_icon_bg);
		((ImageView) findViewById(R.id.video_brightness_iv)).setImageResource(R.drawable.player_surface_light_icon);
		mPercentTv = (TextView) findViewById(R.id.video_brightness_tv);
		setVisibility(GONE);
	}

	/**
	 * @param percentDelta 亮度变化，百分点（可为负）
	 */
	public void show(int percentDelta) {
		if (!(context instanceof Activity)) {
			return;
		}
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		// no own setting yet: start from the middle
		float brightness = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
		// The value is clamped to [0.01, 1]. From 0.5, +10 gives 0.6, shown as 60%, and -60 stops
		// at 0.01.
		brightness = Math.max(0.01f, Math.min(1f, brightness + percentDelta / 100f));
		lp.screenBrightness = brightness;
		((Activity) context).getWindow().setAttributes(lp);

		mPercentTv.setText((int) (brightness * 100) + "%");
		setVisibility(VISIBLE);
		// Removing the pending hide first makes each call restart the one-second timer, so the
		// label stays up while the user keeps adjusting.
		removeCallbacks(mHide);
		postDelayed(mHide, HIDE_DELAY);
	}

	private final Runnable mHide = new Runnable() {
		@Override
		public void run() {
			setVisibility(GONE);
		}
	};
}
