/*
 * Shows a playback control bar with a play/pause toggle, next and chapter buttons, elapsed and
 * total time, and a DragSeekBar. Button clicks and the end of a drag go to one
 * VideoControllerListener, and with none set, clicks do nothing. The duration is kept in whole
 * seconds in mDuration, and updateProgress and the drag callback use it to convert between seconds
 * and bar progress. The pause button's Boolean tag holds the toggle state, where true means the
 * next click pauses.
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
 * 影片控制条
 */
public class VideoControllerView extends FrameLayout implements
		View.OnClickListener {

	private TextView mProgressTv;//已播放时长
	private TextView mTotalTv;//总时长
	private DragSeekBar mDragbar;//拖动条
	private ImageButton mPauseBtn;//暂停/播放按钮
	private ImageButton mPlayNextBtn;//下一个
	private TextView mChaptersTv;//选集
	private VideoControllerListener mControllerListener;//控制条监听
	/**
	 * Zero means the length is unknown: updateProgress then leaves the bar where it is, and a drag
	 * maps to 0 seconds.
	 */
	private int mDuration = 0;//视频时长，秒

	public VideoControllerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VideoControllerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.view_video_controller,
				this, true);
		mPauseBtn = (ImageButton) findViewById(R.id.video_controller_pause_btn);
		mPauseBtn.setOnClickListener(this);
		mPauseBtn.setTag(true);//可以点击暂停
		mPlayNextBtn = (ImageButton) findViewById(R.id.video_controller_next_btn);
		mPlayNextBtn.setOnClickListener(this);
		mProgressTv = (TextView) findViewById(R.id.video_controller_progress_tv);
		mTotalTv = (TextView) findViewById(R.id.video_controller_total_tv);
		mDragbar = (DragSeekBar) findViewById(R.id.video_controller_dragbar);
		mDragbar.setOnSeekBarChangeListener(new DragbarChangeListener());
		mChaptersTv = (TextView) findViewById(R.id.video_controller_chapters_tv);
		mChaptersTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(mControllerListener==null){
			return;
		}
		switch (v.getId()) {
		case R.id.video_controller_pause_btn://控制播放/暂停
			// The tag must be a Boolean; the constructor, setPlayBtnTag and setPauseBtnTag only
			// ever store Booleans.
			boolean tag = (Boolean) v.getTag();
			if (tag) {//播放状态--->暂停
				mControllerListener.pause();
				mPauseBtn.setImageResource(R.drawable.video_controller_play);
			} else {//暂停--->播放
				mControllerListener.play();
				mPauseBtn
						.setImageResource(R.drawable.video_controller_pause);
			}

			// The tag is flipped after the listener call, so the next click does the opposite
			// action.
			mPauseBtn.setTag(!tag);//播放-->暂停;暂停-->播放

			break;
		case R.id.video_controller_next_btn://下一个
			mControllerListener.playNext();
			break;
		case R.id.video_controller_chapters_tv://选集
			mControllerListener.chapterOnClicked();
			break;
		}
	}

	public void setVideoControllerListener(VideoControllerListener listener) {
		mControllerListener = listener;
	}

	/**
	 * 更新进度条播放时间
	 * @param position   当前播放时间
	 * @param percentage 缓存百分比
	 */
	public void updateProgress(int position,int percentage){
        if(mDuration>0){
        	// Progress is a percentage of the duration: 30 of 120 seconds gives 25.
        	mDragbar.setProgress((int) (position * 100.0F / mDuration));//当前进度
        }
        mDragbar.setSecondaryProgress(percentage);//缓存
        // position is in seconds and is multiplied by 1000 before being formatted.
        mProgressTv.setText(TimeUtil.stringForTime(position * 1000));//当前时间
	}

	/**
	 * 视频总时间
	 * @param durationStr 时间字符串，如00：10:01
	 */
	public void setDuration(String durationStr){
		// The parsed value is divided by 1000 so mDuration stays in seconds.
		mDuration = (int) TimeUtil.timeForDuration(durationStr)/1000;
		mTotalTv.setText(durationStr);
	}

	/**
	 * 视频总时间
	 * @param duration 秒
	 */
	public void setDuration(int duration){
		mDuration = duration;
		mTotalTv.setText(TimeUtil.stringForTime(duration * 1000));
	}

	/**
	 * 设置暂停/播放按钮标记：用来标记当前播放状态
	 * @param playing
	 */
	public void setPlayBtnTag(boolean playing){
		// Takes the opposite view of the argument from setPauseBtnTag: true here shows the play
		// icon and stores false, so the next click calls play.
		mPauseBtn.setImageResource(playing? R.drawable.video_controller_play:R.drawable.video_controller_pause);
		mPauseBtn.setTag(!playing);//播放后不可点击
	}

	public void setChapterTvVisible(boolean visible){
		mChaptersTv.setVisibility(visible? View.VISIBLE:View.GONE);
	}

	public void hidePlayNextBtn(){
		mPlayNextBtn.setVisibility(View.GONE);
	}

	public void setVideoControllerDragable(boolean dragable){
		mDragbar.setDragable(dragable);
	}

	public boolean isDragable(){
		return mDragbar.isDragable();
	}

	public void setPauseBtnTag(boolean playing) {
		mPauseBtn.setTag(playing);
		mPauseBtn.setImageResource(playing? R.drawable.video_controller_pause:R.drawable.video_controller_play);
	}

	/**拖动条监听**/
	private class DragbarChangeListener implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (mControllerListener != null) {
				// Maps the bar back to seconds: progress 50 of max 100 with a 240-second duration
				// gives 120.
				int progress =  (int) (seekBar.getProgress()/(seekBar.getMax()*1.0F)*mDuration);
				mControllerListener.stopDragging(progress);
			}
		}

	}

	public static interface VideoControllerListener{
		void play();
		void pause();
		/**
		 * 停止拖动
		 * @param progressTime 拖动进度
		 */
		void stopDragging(int progressTime);
		void playNext();
		void chapterOnClicked();
	}

}
