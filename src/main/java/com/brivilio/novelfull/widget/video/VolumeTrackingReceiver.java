/*
 * Keeps the music stream volume in step with the app. On construction it reads the stream's
 * maximum and current level and stores both in App. raiseVolume and lowerVolume each move the
 * stream one step and store the level read back. onReceive applies the level that VolumePop
 * broadcasts.
 */
package com.brivilio.novelfull.widget.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.brivilio.novelfull.App;

/**
 * 跟踪系统音量（调节音量）
 */
public class VolumeTrackingReceiver extends BroadcastReceiver {

	private AudioManager mAudioManager;
	private int mMaxVolume;
	private int mCurrentVolume;

	public VolumeTrackingReceiver() {
		mAudioManager = (AudioManager) App.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		saveCurrentVolume(mCurrentVolume);
		saveMaxVolume(mMaxVolume);
	}

	private void saveCurrentVolume(int mCurrentVolume) {
		App.getInstance().setCurrentVolume(mCurrentVolume);
	}

	private void saveMaxVolume(int mMaxVolume) {
		App.getInstance().setMaxVolume(mMaxVolume);
	}

	/**
	 * 调高音量
	 * 
	 * @return 返回设置后的音量值
	 */
	public int raiseVolume() {
		// A flags value of 0 moves the level without showing the system volume panel.
		mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
		// The result is the music stream volume read back after the adjust, clamped to max.
		int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (currentVolume > mMaxVolume) {
			currentVolume = mMaxVolume;
		}
		saveCurrentVolume(currentVolume);
		return currentVolume;
	}

	/**
	 * 降低音量
	 * 
	 * @return 返回设置后的音量值
	 */
	public int lowerVolume() {
		mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
		// Read back as in raiseVolume, clamped at 0.
		int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (currentVolume < 0) {
			currentVolume = 0;
		}
		saveCurrentVolume(currentVolume);
		return currentVolume;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast without the extra defaults to 0, which sets the stream to its lowest level.
		mCurrentVolume = intent.getIntExtra("volume_broadcast", 0);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurrentVolume, 0);
		saveCurrentVolume(mCurrentVolume);
	}
}
