/*
 * Builds the player's top bar from an inflated layout with a back button, a title, an answer
 * button and a video-list button that opens a VideoListPop below the bar. Clicks go to a
 * TopbarControllor set through setTopbarControllor, and that same object also handles item picks
 * in the pop's list. setCourse passes the course to the pop and sets the title from the chapter
 * PlayerUtil reports as playing. mShow records whether the bar is visible, so the pop's dismiss
 * callback restores the list icon only while the bar is shown.
 */
package com.brivilio.novelfull.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.entity.SopChapterEntity;

import java.util.List;

public class TrainTopbarView extends FrameLayout implements View.OnClickListener,PopupWindow.OnDismissListener{

	private Context mContext;//上下文
	private LinearLayout mAnswerLl;//答题
	private LinearLayout mVideoListLl;//影片列表
	private ImageView mVideoListIv;//影片列表图标
	private TextView mTitleTv;//标题
	private VideoListPop mPop;//影片列表弹出窗口
	private CourseEntity mCourse;//课程
	private List<BaseChapterEntity> mChapters;//章节列表;
	private TopbarControllor mTopbarControllor;
	/**
	 * Copied from the controllor on each list click and read back by VideoListPop to leave room
	 * for the media controller.
	 */
	private int mMediaControllerHeight;
	/**
	 * Set false by hide and true by show; onDismiss reads it.
	 */
	private boolean mShow = true;

    public TrainTopbarView(Context context) {
        super(context);
        initView(context);
    }

    public TrainTopbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TrainTopbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /** 隐藏列表弹出窗口*/
    private void dissmissPop(){
    	// The isShowing check means hide and close can call this even when the pop is closed.
    	if(mPop != null){
    		if(mPop.isShowing()){
    			mPop.dismissPop();
    		}
    	}
    }

	private void initView(Context context) {
		mContext = context;
		// attachToRoot is true, so the findViewById calls below find the inflated children inside
		// this view.
		LayoutInflater.from(mContext).inflate(R.layout.view_player_topbar, this,true);
		mTitleTv = (TextView) findViewById(R.id.topbar_title_tv);
		registerListener();
		// One pop is kept for the life of the view, and setCourse, setTopbarControllor and
		// setupView all act on it.
		mPop = new VideoListPop(mContext);
		mPop.setOnDismissListener(this);
		mShow =true;
	}

	private void registerListener() {
		mAnswerLl = (LinearLayout) findViewById(R.id.topbar_answer_ll);
		mAnswerLl.setOnClickListener(this);
		findViewById(R.id.topbar_back_ib).setOnClickListener(this);
		mVideoListLl = (LinearLayout) findViewById(R.id.topbar_video_list_ll);//视频列表
		mVideoListLl.setOnClickListener(this);
		mVideoListIv = (ImageView) findViewById(R.id.topbar_video_list_icon_iv);
	}

	@Override
	public void onClick(View v) {
		// Every click first asks the controllor to close its volume bar, whichever button was hit.
		if(mTopbarControllor != null) {
			mTopbarControllor.dismissVolumeBar();
		}
		switch (v.getId()) {
		case R.id.topbar_back_ib:
			if(mTopbarControllor != null) {
				mTopbarControllor.backClick(v);
			}
			break;
		case R.id.topbar_video_list_ll://影片列表
			// Any open pop is closed and the button gets its pressed look before the pop reopens;
			// onDismiss or hide puts the normal look back.
			dissmissPop();
			setVideoListImgPressed();
			if(mTopbarControllor != null) {
				// The height must be cached before showPop, because VideoListPop reads it through
				// getMediaControllerHeight to work out its own height.
				mMediaControllerHeight = mTopbarControllor.getMediaControllerHeight();
				mPop.showPop(TrainTopbarView.this);
			}
			break;
		case R.id.topbar_answer_ll://答题
			if(mTopbarControllor != null) {
				mTopbarControllor.answer();
			}
		    break;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

	/** 设置课程*/
	public void setCourse(CourseEntity course){
		mCourse = course;
		mPop.setCourse(mCourse);
		//设置标题
		setTitleText();
	}

    private void setVideoListImg(){
    	mVideoListIv.setImageResource(R.drawable.player_video_list_sign);
    	mVideoListLl.setBackgroundResource(R.drawable.player_video_list_frame);
	}

    private void setVideoListImgPressed(){
    	mVideoListIv.setImageResource(R.drawable.player_video_list_sign_pressed);
    	mVideoListLl.setBackgroundResource(R.drawable.player_video_list_frame_pressed);
	}

    /** 设置标题*/
    private void setTitleText(){
    	if(mCourse!=null){
    		// The chapter at the playing index must be a SopChapterEntity, as the cast requires,
    		// and its name becomes the title.
    		int index = PlayerUtil.getPlayingIndex(mCourse);
			SopChapterEntity videoChapter = (SopChapterEntity) mCourse.getChapters().get(index);
			mTitleTv.setText(videoChapter.getName());
    	}
    }

    /**
     * Extends OnItemClickListener so the same controllor can be handed to the pop as its list item
     * listener.
     */
    public interface TopbarControllor extends AdapterView.OnItemClickListener{
    	int getMediaControllerHeight();
		void dismissVolumeBar();
		void backClick(View v);
		void answer();
	}

	public int getMediaControllerHeight() {
		return mMediaControllerHeight;
	}

	@Override
	public void onDismiss() {
		// After hide the icon has already been reset and the bar is invisible, so a late dismiss
		// changes nothing.
		if(mShow){
			setVideoListImg();
		}
	}

	public void setTopbarControllor(TopbarControllor topbarControllor) {
		mTopbarControllor = topbarControllor;
		mPop.setOnItemClickListener(topbarControllor);
	}

	public void close(boolean clear) {
		dissmissPop();
		// With clear true the controllor is dropped, so later button clicks reach no controllor.
		if(clear){
			mTopbarControllor = null;
		}

	}

	public void setupView(boolean showAnswer,boolean showVideoList,boolean videoListSwitch) {
		// INVISIBLE rather than GONE keeps each button's space, so positions such as the answer
		// button's left edge stay put.
		mVideoListLl.setVisibility(showVideoList ? VISIBLE : INVISIBLE);
		// videoListSwitch enables or disables the pop's list, which decides whether videos can be
		// picked from it.
		mPop.switchVideo(videoListSwitch);
		mAnswerLl.setVisibility(showAnswer ? VISIBLE :INVISIBLE);
	}

	public int getPopLeft() {
		// VideoListPop uses this as the pop's x position and subtracts it from the screen width to
		// get the pop's width.
		return mAnswerLl.getLeft();
	}

	public void hide(){
		dissmissPop();
		setVideoListImg();
		setVisibility(View.INVISIBLE);
		mShow = false;
	}

	public void show(){
		setVideoListImg();
		setVisibility(View.VISIBLE);
		mShow = true;
	}

}
