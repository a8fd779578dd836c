/*
 * Inflates the controller layout and binds its buttons and drag bar. show() makes the controller
 * visible, updates the play icon, starts a progress refresh that repeats every second while
 * showing, and schedules hide() after three seconds; hide() cancels both. Position and duration
 * are read from the VideoView given to setMediaPlayer, and the duration from setDuration is used
 * while the player reports none. During a drag the refresh leaves the bar alone and the played
 * time follows the thumb; on release the player seeks.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.TimeUtil;

/**
 * VideoView 的控制条：play/pause, next, chapters, a drag bar with the played and total time.
 * Play, pause, next and chapters go to the VideoControllerListener; a drag seeks the VideoView and
 * reports the new position (ms) through onProgressChange. show() keeps it up for 3 s.
 */
public class MediaController extends FrameLayout implements View.OnClickListener {

	private static final int DEFAULT_TIMEOUT = 3000;
	private static final int PROGRESS_INTERVAL = 1000;

	private TextView mProgressTv;
	private TextView mTotalTv;
	private DragSeekBar mDragbar;
	private ImageButton mPauseBtn;
	private ImageButton mPlayNextBtn;
	private TextView mChaptersTv;

	private VideoView mPlayer;
	private VideoControllerListener mControllerListener;
	private OnShownListener mOnShownListener;
	private OnHiddenListener mOnHiddenListener;
	/** 总时长（秒），set by setDuration for when the player does not know it */
	private int mDuration;
	/**
	 * This starts as true, so the first show() neither calls the shown listener nor changes
	 * visibility.
	 */
	private boolean mShowing = true;
	/**
	 * While true, setProgress leaves the bar alone so the refresh does not pull the thumb away
	 * from the finger.
	 */
	private boolean mDragging;

	public MediaController(Context context) {
		this(context, null);
	}

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.mediacontroller, this, true);
		mPauseBtn = (ImageButton) findViewById(R.id.video_controller_pause_btn);
		mPlayNextBtn = (ImageButton) findViewById(R.id.video_controller_next_btn);
		mChaptersTv = (TextView) findViewById(R.id.video_controller_chapters_tv);
		mProgressTv = (TextView) findViewById(R.id.video_controller_progress_tv);
		mTotalTv = (TextView) findViewById(R.id.video_controller_total_tv);
		mDragbar = (DragSeekBar) findViewById(R.id.video_controller_dragbar);
		mPauseBtn.setOnClickListener(this);
		mPlayNextBtn.setOnClickListener(this);
		mChaptersTv.setOnClickListener(this);
		mDragbar.setOnSeekBarChangeListener(new DragbarChangeListener());
	}

	void setMediaPlayer(VideoView player) {
		mPlayer = player;
	}

	public void setVideoControllerListener(VideoControllerListener listener) {
		mControllerListener = listener;
	}

	public void setOnShownListener(OnShownListener listener) {
		mOnShownListener = listener;
	}

	public void setOnHiddenListener(OnHiddenListener listener) {
		mOnHiddenListener = listener;
	}

	public void setChapterTvVisible(boolean visible) {
		mChaptersTv.setVisibility(visible ? VISIBLE : GONE);
	}

	public void hidePlayNextBtn() {
		mPlayNextBtn.setVisibility(GONE);
	}

	/**
	 * @param duration 总时长，秒
	 */
	public void setDuration(int duration) {
		mDuration = duration;
		mTotalTv.setText(TimeUtil.stringForTime(duration * 1000));
	}

	/**
	 * @param durationStr 总时长，如 00:10:01
	 */
	public void setDuration(String durationStr) {
		mDuration = (int) (TimeUtil.timeForDuration(durationStr) / 1000);
		mTotalTv.setText(durationStr);
	}

	public void setVideoControllerDraggable(boolean drag) {
		mDragbar.setDragable(drag);
	}

	/** false: the user cannot control playback from the bar. */
	public void setOnEnable(boolean enable) {
		mPauseBtn.setEnabled(enable);
		mPlayNextBtn.setEnabled(enable);
		mChaptersTv.setEnabled(enable);
		mDragbar.setEnabled(enable);
	}

	public boolean isShowing() {
		return mShowing;
	}

	/** 显示控制条，3 秒后隐藏 */
	public void show() {
		if (!mShowing) {
			mShowing = true;
			setVisibility(VISIBLE);
			if (mOnShownListener != null) {
				mOnShownListener.onShown();
			}
		}
		updatePausePlay();
		// Both runnables are removed before posting, so repeated show() calls keep one refresh
		// loop and push the hide three seconds further each time.
		removeCallbacks(mFadeOut);
		removeCallbacks(mShowProgress);
		post(mShowProgress);
		postDelayed(mFadeOut, DEFAULT_TIMEOUT);
	}

	public void hide() {
		removeCallbacks(mFadeOut);
		removeCallbacks(mShowProgress);
		if (mShowing) {
			mShowing = false;
			setVisibility(GONE);
			if (mOnHiddenListener != null) {
				mOnHiddenListener.onHidden();
			}
		}
	}

	void setBufferPercentage(int percent) {
		// This is a percent of the bar's max: 50% gives secondary progress 50 with max 100, or 500
		// with max 1000.
		mDragbar.setSecondaryProgress(percent * mDragbar.getMax() / 100);
	}

	private final Runnable mFadeOut = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private final Runnable mShowProgress = new Runnable() {
		@Override
		public void run() {
			setProgress();
			if (mShowing) {
				// The loop stops itself once the controller is hidden, and hide() also removes it.
				postDelayed(this, PROGRESS_INTERVAL);
			}
		}
	};

	/** 总时长（毫秒）：the player's, else the one set */
	private int getDurationMs() {
		int duration = mPlayer != null ? mPlayer.getDuration() : -1;
		// The player reports -1 before it is prepared, so setDuration(600) gives 600000 ms until
		// the player reports a positive duration.
		return duration > 0 ? duration : mDuration * 1000;
	}

	private void setProgress() {
		if (mPlayer == null || mDragging) {
			return;
		}
		int position = mPlayer.getCurrentPosition();
		int duration = getDurationMs();
		if (duration > 0) {
			// Long math keeps max × position in range: max 1000 at one hour (3600000 ms) would be
			// 3.6 billion, beyond int. At 30 minutes of 60, progress is 500.
			mDragbar.setProgress((int) ((long) mDragbar.getMax() * position / duration));
			mTotalTv.setText(TimeUtil.stringForTime(duration));
		}
		// The played time is written even when the duration is unknown.
		mProgressTv.setText(TimeUtil.stringForTime(position));
	}

	private void updatePausePlay() {
		boolean playing = mPlayer != null && mPlayer.isPlaying();
		mPauseBtn.setImageResource(playing ? R.drawable.video_controller_pause : R.drawable.video_controller_play);
	}

	@Override
	public void onClick(View v) {
		if (mControllerListener == null) {
			return;
		}
		int id = v.getId();
		if (id == R.id.video_controller_pause_btn) {
			// The choice follows the player's current state, and the listener carries out play or
			// pause. show() then updates the icon and restarts the hide timer.
			if (mPlayer != null && mPlayer.isPlaying()) {
				mControllerListener.pause();
			} else {
				mControllerListener.play();
			}
			show();
		} else if (id == R.id.video_controller_next_btn) {
			mControllerListener.playNext();
		} else if (id == R.id.video_controller_chapters_tv) {
			mControllerListener.chapterOnClicked();
		}
	}

	private class DragbarChangeListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (fromUser) {
				// During a drag only the label follows the thumb; the player is not touched until
				// the touch ends.
				mProgressTv.setText(TimeUtil.stringForTime((int) ((long) getDurationMs() * progress / seekBar.getMax())));
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			mDragging = true;
			// Removing the pending hide keeps the bar on screen for the whole drag.
			removeCallbacks(mFadeOut);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			mDragging = false;
			// For example, progress 250 of max 1000 on a 600000 ms video seeks to 150000 ms, which
			// is also the value onProgressChange receives.
			int position = (int) ((long) getDurationMs() * seekBar.getProgress() / seekBar.getMax());
			if (mPlayer != null) {
				mPlayer.seekTo(position);
			}
			if (mControllerListener != null) {
				mControllerListener.onProgressChange(position);
			}
			// show() restarts the refresh loop and the three-second hide.
			show();
		}
	}

	public interface VideoControllerListener {
		void chapterOnClicked();

		/**
		 * @param progress 拖动后的位置，毫秒
		 */
		void onProgressChange(int progress);

		void play();

		void pause();

		void playNext();
	}

	public interface OnShownListener {
		void onShown();
	}

	public interface OnHiddenListener {
		void onHidden();
	}
}
