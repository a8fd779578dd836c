/*
 * A popup holding a vertical seek bar for the music volume. It shows only over a
 * TrainMediaController and sizes itself to the space left above it. When a drag ends, it
 * broadcasts the chosen level under the extra key that VolumeTrackingReceiver.onReceive reads.
 * Callers load the range and current level through setMaxVolumeValue and setVolumeProgress.
 */
package com.brivilio.novelfull.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.UIUtils;

public class VolumePop extends PlayerPop {

	/**
	 * Assigned only in initContent, so the public setters check it for null.
	 */
	private VerticalSeekBar mVerticalSeekBar;

	public VolumePop(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.widget_player_controller_sound_pop;
	}

	@Override
	protected int getHeightRes() {
		return LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getWidthRes() {
		return LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected void initContent(View contentView) {
		mVerticalSeekBar = (VerticalSeekBar) contentView.findViewById(R.id.train_media_controller_volume_sb);
		mVerticalSeekBar.setOnSeekBarChangeListener(new VolumeSeekbarChangeListener());
	}

	/**
	 * Takes two thirds of the given height and caps it at 180dp. For example, 600 gives 400, which
	 * is cut to 360 if 180dp converts to 360px.
	 */
	private void resetHeight(int height) {
		setWidth(LayoutParams.WRAP_CONTENT);
		int resetHeight = (int) (height * 2 / 3.0);
		int maxHeight = UIUtils.dip2px(context, 180);
		if (resetHeight > maxHeight) {
			resetHeight = maxHeight;
		}
		setHeight(resetHeight);
	}

	/**
	 * 发送音量调节广播
	 */
	private void sendBroadcast(int volume) {
		Intent intent = new Intent("com.brivilio.train.player.action.VOLUME");
		intent.putExtra("volume_broadcast", volume);
		context.sendBroadcast(intent);
	}

	/**
	 * 调节音量滑块监听
	 */
	private class VolumeSeekbarChangeListener implements VerticalSeekBar.OnSeekBarChangeListener {

		@Override
		public void onStopTrackingTouch(VerticalSeekBar seekBar) {
			// Sends once per drag, when the finger lifts, not on every progress step.
			sendBroadcast(seekBar.getProgress());
		}

		@Override
		public void onStartTrackingTouch(VerticalSeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
		}
	}

	@Override
	protected void showAtAnchor(View anchor, int[] location) {
		// A popup over any other anchor is never shown.
		if (anchor instanceof TrainMediaController) {
			TrainMediaController ctrl = (TrainMediaController) anchor;
			anchor.getWidth();
			int height = anchor.getHeight();
			// Needs context to be an Activity. This is the height left after the status bar, the
			// controller's top bar and the controller itself.
			int screenHeight = UIUtils.getScreenHeight((Activity) context) - UIUtils.getStatusBarHeight() - ctrl.getTopbarHeight() - height;
			resetHeight(screenHeight);
			int gravity = Gravity.RIGHT + Gravity.BOTTOM;
			int x = (int) context.getResources().getDimension(R.dimen.margin_ten);
			// The y offset of the controller's height sets the popup just above it at the bottom
			// right, inset by x.
			showAtLocation(anchor, gravity, x, height);
		}
	}

	/**
	 * Calls made before initContent has run are dropped.
	 */
	public void setMaxVolumeValue(int maxVolume) {
		if (null != mVerticalSeekBar){
			mVerticalSeekBar.setMax(maxVolume);
		}
	}

	public void setVolumeProgress(int currentVolume) {
		if (null != mVerticalSeekBar){
			mVerticalSeekBar.setProgress(currentVolume);
		}
	}

	@Override
	public void onClick(View v) {
	}

}
