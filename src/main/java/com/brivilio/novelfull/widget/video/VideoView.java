/*
 * Plays one path through android.media.MediaPlayer on this surface and reports through the
 * IMediaPlayer listener types. mCurrentState follows the player, and mTargetState keeps what
 * callers asked for, so the prepared callback can carry out a start() made while preparing.
 * setVideoPath opens a new player at once. The surface callbacks attach the display, or on loss
 * release the player but keep the target, so a new surface reopens the path. Player events update
 * the buffering indicator and the controller first, then the outer listeners.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;

import com.brivilio.novelfull.util.MyLog;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播放视图：plays one path or URL with android.media.MediaPlayer (in place of ijkplayer) and
 * reports through the IMediaPlayer listeners. The player opens as soon as a path is set; the
 * picture shows once the surface exists. start() before the player is prepared starts it when
 * prepared. A tap shows or hides the MediaController; the buffering indicator shows while
 * preparing and buffering.
 */
public class VideoView extends SurfaceView implements IMediaPlayer {

	/**
	 * Calls into the player are made only from PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED;
	 * see isInPlaybackState.
	 */
	private static final int STATE_ERROR = -1;
	private static final int STATE_IDLE = 0;
	private static final int STATE_PREPARING = 1;
	private static final int STATE_PREPARED = 2;
	private static final int STATE_PLAYING = 3;
	private static final int STATE_PAUSED = 4;
	private static final int STATE_PLAYBACK_COMPLETED = 5;

	private String mPath;
	private MediaPlayer mMediaPlayer;
	private SurfaceHolder mSurfaceHolder;
	private int mCurrentState = STATE_IDLE;
	/**
	 * This is what callers last asked for. release(false) keeps it, so onPrepared and a newly
	 * created surface can act on it.
	 */
	private int mTargetState = STATE_IDLE;
	private int mVideoWidth;
	private int mVideoHeight;

	private MediaController mMediaController;
	private View mBufferingIndicator;

	private OnPreparedListener mOnPreparedListener;
	private OnCompletionListener mOnCompletionListener;
	private OnErrorListener mOnErrorListener;
	private OnInfoListener mOnInfoListener;
	private OnBufferingUpdateListener mOnBufferingUpdateListener;
	private OnSeekCompleteListener mOnSeekCompleteListener;

	public VideoView(Context context) {
		this(context, null);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(mSHCallback);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setVideoPath(String path) {
		mPath = path;
		openVideo();
		requestLayout();
		invalidate();
	}

	private void openVideo() {
		if (mPath == null) {
			return;
		}
		// Any current player is reset and released first, with the target kept, so a start() asked
		// earlier still applies to the new player.
		release(false);
		try {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnPreparedListener(mPreparedListener);
			mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
			mMediaPlayer.setOnCompletionListener(mCompletionListener);
			mMediaPlayer.setOnErrorListener(mErrorListener);
			mMediaPlayer.setOnInfoListener(mInfoListener);
			mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
			mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
			// Without a surface the player prepares with no display, and surfaceCreated attaches
			// the display later.
			if (mSurfaceHolder != null) {
				mMediaPlayer.setDisplay(mSurfaceHolder);
				mMediaPlayer.setScreenOnWhilePlaying(true);
			}
			mMediaPlayer.setDataSource(mPath);
			// prepareAsync returns at once and mPreparedListener is called when preparation
			// finishes; the indicator shows until then.
			mMediaPlayer.prepareAsync();
			mCurrentState = STATE_PREPARING;
			setBufferingIndicatorVisible(true);
		} catch (Exception e) {
			MyLog.e("Unable to open " + mPath + ": " + e);
			mCurrentState = STATE_ERROR;
			mTargetState = STATE_ERROR;
			// An open failure goes through the same path as a player error, so the outer
			// OnErrorListener hears of it too.
			mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/** Drops the current player and opens the same path with a new one. */
	public void resetNewPlayer() {
		openVideo();
	}

	public void setMediaController(MediaController controller) {
		if (mMediaController != null) {
			mMediaController.hide();
		}
		mMediaController = controller;
		if (mMediaController != null) {
			// The controller reads position, duration and playing state back from this view.
			mMediaController.setMediaPlayer(this);
		}
	}

	public void setMediaBufferingIndicator(View bufferingIndicator) {
		if (mBufferingIndicator != null) {
			// The old indicator is hidden so it is not left on screen after being replaced.
			mBufferingIndicator.setVisibility(GONE);
		}
		mBufferingIndicator = bufferingIndicator;
	}

	private void setBufferingIndicatorVisible(boolean visible) {
		if (mBufferingIndicator != null) {
			mBufferingIndicator.setVisibility(visible ? VISIBLE : GONE);
		}
	}

	private boolean isInPlaybackState() {
		return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
				&& mCurrentState != STATE_PREPARING;
	}

	public void start() {
		// Before preparation only the target is set, and onPrepared then calls start() again.
		if (isInPlaybackState()) {
			mMediaPlayer.start();
			mCurrentState = STATE_PLAYING;
		}
		mTargetState = STATE_PLAYING;
	}

	public void pause() {
		// Pausing while preparing sets the target to paused, so onPrepared will not start
		// playback.
		if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
			mCurrentState = STATE_PAUSED;
		}
		mTargetState = STATE_PAUSED;
	}

	/** Goes on playing after pause(). */
	public void resume() {
		start();
	}

	public boolean isPlaying() {
		// This returns false while preparing, even if start() was asked.
		return isInPlaybackState() && mMediaPlayer.isPlaying();
	}

	public void stopPlayback() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
		}
		// Unlike a reopen or a surface loss, this clears the target, so a new surface does not
		// reopen the path.
		release(true);
	}

	private void release(boolean clearTargetState) {
		if (mMediaPlayer != null) {
			// The state returns to idle, so every playback call has no effect until a new player
			// is prepared.
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
			mCurrentState = STATE_IDLE;
			if (clearTargetState) {
				mTargetState = STATE_IDLE;
			}
		}
		// The indicator is hidden even when there was no player.
		setBufferingIndicatorVisible(false);
	}

	public void seekTo(int msec) {
		// A seek asked before the player is prepared has no effect.
		if (isInPlaybackState()) {
			mMediaPlayer.seekTo(msec);
		}
	}

	public void seekTo(long msec) {
		seekTo((int) msec);
	}

	public int getCurrentPosition() {
		// Outside playback states this returns 0 here and -1 from getDuration; MediaController
		// then uses its own duration.
		return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
	}

	/** In milliseconds; -1 while unknown. */
	public int getDuration() {
		return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
	}

	@Override
	public int getVideoWidth() {
		return mVideoWidth;
	}

	@Override
	public int getVideoHeight() {
		return mVideoHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
		int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
		// The video is fitted into the given space. For a 1920×1080 video in 1080×1920, 1920×1920
		// > 1080×1080, so height becomes 1080×1080/1920 = 607 and width stays 1080.
		if (mVideoWidth > 0 && mVideoHeight > 0) {
			// 保持视频宽高比
			if (mVideoWidth * height > width * mVideoHeight) {
				height = width * mVideoHeight / mVideoWidth;
			} else if (mVideoWidth * height < width * mVideoHeight) {
				width = height * mVideoWidth / mVideoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A tap (the down may have gone to an OnTouchListener) toggles the controller.
		if (ev.getAction() == MotionEvent.ACTION_UP && isInPlaybackState() && mMediaController != null
				&& ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
			if (mMediaController.isShowing()) {
				mMediaController.hide();
			} else {
				mMediaController.show();
			}
		}
		// The event is always consumed, so this view receives the rest of every gesture.
		return true;
	}

	private final MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			mVideoWidth = width;
			mVideoHeight = height;
			if (mVideoWidth != 0 && mVideoHeight != 0) {
				// setFixedSize makes the surface buffer match the video, and requestLayout lets
				// onMeasure apply the new aspect ratio. A 0 size is stored but does not resize the
				// surface.
				getHolder().setFixedSize(mVideoWidth, mVideoHeight);
				requestLayout();
			}
		}
	};

	private final MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			// Order matters here: the outer listener runs before the pending start, and the
			// controller is shown last so its first refresh sees the prepared player.
			mCurrentState = STATE_PREPARED;
			setBufferingIndicatorVisible(false);
			mVideoWidth = mp.getVideoWidth();
			mVideoHeight = mp.getVideoHeight();
			if (mVideoWidth != 0 && mVideoHeight != 0) {
				getHolder().setFixedSize(mVideoWidth, mVideoHeight);
				requestLayout();
			}
			if (mOnPreparedListener != null) {
				mOnPreparedListener.onPrepared(VideoView.this);
			}
			// This carries out a start() asked while preparing.
			if (mTargetState == STATE_PLAYING) {
				start();
			}
			if (mMediaController != null) {
				mMediaController.show();
			}
		}
	};

	private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mCurrentState = STATE_PLAYBACK_COMPLETED;
			// The target also becomes completed, so a later surface recreation reopens the path
			// without starting it.
			mTargetState = STATE_PLAYBACK_COMPLETED;
			setBufferingIndicatorVisible(false);
			if (mOnCompletionListener != null) {
				mOnCompletionListener.onCompletion(VideoView.this);
			}
		}
	};

	private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			MyLog.e("VideoView error: " + what + "," + extra);
			mCurrentState = STATE_ERROR;
			mTargetState = STATE_ERROR;
			setBufferingIndicatorVisible(false);
			// The return value tells MediaPlayer whether the error was handled. false, which is
			// also the answer when there is no outer listener, makes MediaPlayer call the
			// completion listener next.
			return mOnErrorListener != null && mOnErrorListener.onError(VideoView.this, what, extra);
		}
	};

	private final MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			// The indicator follows buffering start and end, and every info code still goes to the
			// outer listener.
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
				setBufferingIndicatorVisible(true);
			} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
				setBufferingIndicatorVisible(false);
			}
			return mOnInfoListener != null && mOnInfoListener.onInfo(VideoView.this, what, extra);
		}
	};

	private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			if (mMediaController != null) {
				// Buffering progress drives the controller bar's secondary (cached) line.
				mMediaController.setBufferPercentage(percent);
			}
			if (mOnBufferingUpdateListener != null) {
				mOnBufferingUpdateListener.onBufferingUpdate(VideoView.this, percent);
			}
		}
	};

	private final MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
		@Override
		public void onSeekComplete(MediaPlayer mp) {
			if (mOnSeekCompleteListener != null) {
				mOnSeekCompleteListener.onSeekComplete(VideoView.this);
			}
		}
	};

	private final SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			mSurfaceHolder = holder;
			// A player opened before the surface existed gets its display now. With no player, a
			// non-idle target means a surface loss released it, so the path is opened again.
			if (mMediaPlayer != null) {
				mMediaPlayer.setDisplay(holder);
				mMediaPlayer.setScreenOnWhilePlaying(true);
			} else if (mTargetState != STATE_IDLE) {
				openVideo();
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// The player is released along with the surface, and the target is kept for the reopen
			// in surfaceCreated.
			mSurfaceHolder = null;
			if (mMediaController != null) {
				mMediaController.hide();
			}
			release(false);
		}
	};

	public void setOnPreparedListener(OnPreparedListener l) {
		mOnPreparedListener = l;
	}

	public void setOnCompletionListener(OnCompletionListener l) {
		mOnCompletionListener = l;
	}

	public void setOnErrorListener(OnErrorListener l) {
		mOnErrorListener = l;
	}

	public void setOnInfoListener(OnInfoListener l) {
		mOnInfoListener = l;
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
		mOnBufferingUpdateListener = l;
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
		mOnSeekCompleteListener = l;
	}
}
