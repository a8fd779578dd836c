/*
 * Turns a signed percent-point step into a new music-stream volume, writes it to the AudioManager
 * and to App's current volume, and shows the percent in a centred label. A posted Runnable hides
 * the label one second after the last call. The percent is read back from the system only while
 * the view is not showing, so repeated calls during one gesture add up in the float percent
 * instead of being rounded to whole volume steps each time.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;

/**
 * 音量调节：changes the music stream's volume and shows the new level in the centre for a
 * second. The level is kept in percent while the view shows, so small steps add up.
 */
public class VideoVolumeView extends BaseCenterView {

	/**
	 * Milliseconds from the last show call until mHide makes the view GONE.
	 */
	private static final int HIDE_DELAY = 1000;

	private TextView mPercentTv;
	private AudioManager mAudioManager;
	/**
	 * Float percent from 0 to 100, carried between calls while the view is visible; it is rounded
	 * to a volume index only when written to the stream.
	 */
	private float mPercent;

	public VideoVolumeView(Context context) {
		super(context);
	}

	public VideoVolumeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_player_volume;
	}

	@Override
	protected void initViews() {
		setBackgroundResource(R.drawable.player_surface_icon_bg);
		((ImageView) findViewById(R.id.video_volume_iv)).setImageResource(R.drawable.player_surface_sound_icon);
		mPercentTv = (TextView) findViewById(R.id.video_volume_tv);
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		setVisibility(GONE);
	}

	/**
	 * @param percentDelta 音量变化，百分点（可为负）
	 * @return 调节后的音量，百分比 0-100
	 */
	public int show(int percentDelta) {
		int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The max > 0 test keeps the division safe; when max is 0 the previous percent is reused,
		// and the volume written is always 0.
		if (getVisibility() != VISIBLE && max > 0) {
			mPercent = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max;
		}
		mPercent = Math.max(0, Math.min(100, mPercent + percentDelta));
		// Example: with max 15 and a percent of 46.7, 46.7 * 15 / 100 = 7.005 rounds to volume 7,
		// while the label shows 46 because the cast truncates.
		int volume = Math.round(mPercent * max / 100);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		App.getInstance().setCurrentVolume(volume);

		mPercentTv.setText((int) mPercent + "%");
		setVisibility(VISIBLE);
		// Removing the pending hide first restarts the one-second delay on each call, so the label
		// stays up for as long as calls keep coming.
		removeCallbacks(mHide);
		postDelayed(mHide, HIDE_DELAY);
		return (int) mPercent;
	}

	/** 降低音量 */
	public int showMins(int percent) {
		return show(-percent);
	}

	private final Runnable mHide = new Runnable() {
		@Override
		public void run() {
			setVisibility(GONE);
		}
	};
}
