/*
 * Bottom control bar for the video player, with played and total time labels, a seek bar, a
 * play/pause button and a volume button that opens a VolumePop. It does no playback itself; every
 * action goes through the TrainMediaControllor set by setMediaControllor. Each use of that
 * controller checks for null, so the bar does nothing before one is set or after close().
 * setPlayProgress pulls position, duration and buffer state from the controller to refresh the
 * seek bar and labels. Touching the seek bar or pressing pause first closes the volume popup.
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

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.util.TimeUtil;

public class TrainMediaController extends FrameLayout implements  View.OnClickListener  ,DragSeekBar.BeforeTouchListener ,SeekBar.OnSeekBarChangeListener{
	private Context mContext;
	/**
	 * Refreshed from the controller each time the volume bar is shown, and exposed through
	 * getTopbarHeight.
	 */
	private int mTopbarHeight;
	
	private TrainMediaControllor mMediaControllor;

	private TextView mProgressTv;
	private TextView mTotalTv;
	private VolumePop mVolumePop;

	private DragSeekBar mSeekBar;
	private ImageButton mPauseIb;
	
	public TrainMediaController(Context context) {
		super(context);
		initView(context);
	}
	
	public TrainMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		this.mContext = context;
		// Attaching to this view makes the layout's widgets children, which init and
		// registerListener then look up by id.
		LayoutInflater.from(context).inflate(
				R.layout.view_player_controller, this, true);
		init();
		registerListener();
	}
	
	private void init() {
		mProgressTv = (TextView) findViewById(R.id.media_controller_progress_tv);
		mTotalTv = (TextView) findViewById(R.id.media_controller_total_tv);
		mSeekBar = (DragSeekBar) findViewById(R.id.media_controller_sb);
		mSeekBar.setBeforeTouchListener(this);
		mSeekBar.setOnSeekBarChangeListener(this);
		mVolumePop = new VolumePop(mContext);
	}
	
	private void registerListener() {
		mPauseIb = (ImageButton) findViewById(R.id.media_controller_pause_ib);
		mPauseIb.setOnClickListener(this);
		findViewById(R.id.media_controller_sound_ib).setOnClickListener(this);
	}
	
	/**
	 * Returns the position, or 0 when there is no controller. Progress is a percentage: 30000 of
	 * 120000 gives 25. The long product keeps 100 * position from overflowing int past about 21.4
	 * million. A duration of 0 or less skips the division, leaving the old progress. Buffer
	 * percentage goes straight into secondary progress, so both values are on a 0-100 scale.
	 */
	public int setPlayProgress() {
		if (mMediaControllor == null) {
			return 0;
		}

		int position = mMediaControllor.getCurrentPosition();
		int duration = mMediaControllor.getDuration();
		if (mSeekBar != null) {
			if (duration > 0) {
				long pos = 100L * position / duration;
				mSeekBar.setProgress((int) pos);
			}
			int percent = mMediaControllor.getBufferPercentage();
			mSeekBar.setSecondaryProgress(percent);
		}

		if (mTotalTv != null) {
			mTotalTv.setText(TimeUtil.stringForTime(duration));
		}
		if (mProgressTv != null) {
			mProgressTv.setText(TimeUtil.stringForTime(position));
		}
		return position;
	}
	
	public void setupView(boolean isDragable) {
		// Turns user dragging of the DragSeekBar on or off.
		mSeekBar.setDragable(isDragable);
	}

	public int getTopbarHeight() {
		return mTopbarHeight;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.media_controller_pause_ib:
			// Closes the volume popup, toggles playback, and sets the icon to the opposite action.
			// Finally it calls onHidden on the controller.
			handlePopOutsideTouch(); 
			if (mMediaControllor != null) { 
				if (mMediaControllor.isPlaying()) {
					mMediaControllor.pause();
					mPauseIb.setImageResource(R.drawable.player_play_icon);
				} else {
					mMediaControllor.play();
					mPauseIb.setImageResource(R.drawable.video_controller_pause);
				}
			}
			onHidden();
			break;
		case R.id.media_controller_sound_ib:
			// Toggles the volume popup; a newly shown one starts at the volume App reports as
			// current.
			if (mVolumePop != null) { 
				if (mVolumePop.isShowing()) {
					handlePopOutsideTouch();
				} else {
					showVolumeBar(App.getInstance().getCurrentVolume());
					onHidden(); 
				}
			}
			break;

		default:
			break;
		}
	}
	

	private void dismissPop() {
		if (isVolumeBarShowing()) {
			mVolumePop.dismissPop();
		}
	}

	public void setVolumeProgressByPercent(int percent) {
		// PlayerUtil converts the percentage into a volume level before it reaches the popup.
		int volume = (int) PlayerUtil.computeCurrentVolume(percent);
		if (mVolumePop != null) {
			mVolumePop.setVolumeProgress(volume);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
	}
	
	public boolean isVolumeBarShowing() {
		if (mVolumePop != null && mVolumePop.isShowing()) {
			return true;
		}
		return false;
	}

	@Override
	public void doBeforeTouch() {
		handlePopOutsideTouch();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { 
		if (mMediaControllor != null) {
			mMediaControllor.onStopTrackingTouch(seekBar); 
		}
	}
	
	
	public void setMaxVolumeValue(int value) {
		if (mVolumePop != null) {
			mVolumePop.setMaxVolumeValue(value);
		}
	}
	
	public void showVolumeBar(int current) {
		// Without a controller, the popup is not shown. The top bar height is re-read just before
		// the popup appears.
		if (mMediaControllor != null) {
			mTopbarHeight = mMediaControllor.getTopbarHeight();
			showPop();
			setVolumeProgress(current); 
		}
	}

	private boolean isVolumeBarDismiss() {
		if (mVolumePop != null && !mVolumePop.isShowing()) {
			return true;
		}
		return false;
	}

	private void showPop() {
		// Shows the popup only when it exists and is not already showing.
		if (isVolumeBarDismiss()) {
			mVolumePop.showPop(this);
		}
	}

	private void setVolumeProgress(int current) {
		// Negative volume levels are clamped to 0.
		if (current < 0) {
			current = 0;
		}
		if (mVolumePop != null) {
			mVolumePop.setVolumeProgress(current);
		}
	}
	
	public void handlePopOutsideTouch() {
		dismissPop();
	}
	
	
	public void setMediaControllor(TrainMediaControllor mediaControllor) {
		mMediaControllor = mediaControllor;
	}

	/**
	 * setPlayProgress formats both getCurrentPosition and getDuration with TimeUtil.stringForTime,
	 * so the two must share a unit.
	 */
	public interface TrainMediaControllor {
		public int getBufferPercentage();
		public void play();
		public void pause();
		public void stop();
		public boolean isPlaying();
		public void onStopTrackingTouch(SeekBar seekBar); 
		public int getCurrentPosition();
		public int getDuration();
		public void onHidden();
		public int getTopbarHeight();
	}
	
	/**
	 * Once the controller is cleared, every later action on the bar does nothing until
	 * setMediaControllor is called again.
	 */
	public void close() {
		dismissPop();
		mMediaControllor = null;
	}
	
	public void show() {
		setVisibility(View.VISIBLE);
	}
	
	public void hide() {
		// The popup is closed first so it does not stay on screen over the hidden bar.
		dismissPop();
		setVisibility(View.GONE);
	}

	public void onHidden() { 
		if (mMediaControllor != null) {
			mMediaControllor.onHidden(); 
		}
	}
}
