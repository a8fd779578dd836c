/*
 * Plays one chapter video of a course in a MediaPlayer that draws into a SurfaceView, and layers
 * on top of it a topbar, a media controller, brightness and volume swipe gestures and timed test
 * papers. setupView sets the feature flags, then setCourseWithPlay picks the chapter, resolves a
 * local or remote path and calls openVideo, which waits until the surface exists. Playback starts
 * from onPrepared or surfaceChanged, whichever finds the surface at the fitted size. mCurrentState
 * guards every player call, and mHandler on the UI thread drives bar fade-out, progress refresh
 * and paper polling. close() ends the session by nulling mHandler and all listeners.
 */
package com.brivilio.novelfull.widget.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.config.UserConfig;
import com.brivilio.novelfull.entity.BaseChapterEntity;
import com.brivilio.novelfull.entity.CourseEntity;
import com.brivilio.novelfull.entity.QuestionAndAnswerEntity;
import com.brivilio.novelfull.entity.TestPaperEntity;
import com.brivilio.novelfull.util.EncryptHelper;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.PlayerCenterDialogHelper;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.util.VideoUtil;

/**
 * The view is its own controller, topbar and gesture callback, so all user actions on the child
 * views come back into this class.
 */
public class TrainVideoView extends FrameLayout implements View.OnTouchListener, TrainMediaController.TrainMediaControllor, GestureDetector.OnGestureListener,
        TrainTopbarView.TopbarControllor {

    private Context mContext;

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    private TrainMediaController mMediaController;
    private TrainTopbarView mTopbarView;

    private MediaPlayer mMediaPlayer;
    // 视频信息
    private String mVideoPath;
    private int mVideoId;
    private int mChapterId;
    /**
     * Number of chapters in mCourse, refreshed in playWithVideoPath and used to bounds-check
     * chapter indexes.
     */
    private int mChapterSize;
    private int mPaperId;
    /**
     * Paper count of the current chapter; it is loaded only when mHasPaper is set at the time the
     * chapter is opened.
     */
    private int mPaperCount;

    // listener
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;

    private CompletionListener mCompletionListener;
    private ErrorListener mErrorListener;
    private InfoListener mInfoListener;
    private PreparedListener mPreparedListener;
    private VideoSizeChangedListener mVideoSizeChangedListener;
    private BufferedUpdateListener mBufferedUpdateListener;
    private View.OnClickListener mBackClickListener;
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private NextChapterListener mNextChapterListener;
    private CommitPaperListener mCommitPaperListener;

    // param
    private static final int STATE_ERROR = -1;
    /**
     * isInPlaybackState treats every state except ERROR, IDLE and PREPARING as one in which the
     * player may be started, paused or sought.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Message codes for mHandler; DELAY_MILLIS is the 10-second auto-hide delay for the bars.
     */
    private static final int FADE_OUT = 10;
    private static final int SHOW_PROGRESS = 11;
    private static final int OCCUR_PAPER = 12;
    private static final int DELAY_MILLIS = 10000;

    /**
     * mCurrentState follows what the player has actually reached, while mTargetState records the
     * last state requested by play, pause, stop or a failure.
     */
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private boolean mShowing = true;

    /**
     * Index into mCourse's chapters; -1 means no chapter has been chosen yet.
     */
    private int mPlayingIndex = -1;

    // view param
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Hold the decoder's size until setSurfaceSize replaces them with the fitted surface size,
     * which surfaceChanged and onPrepared then compare against.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Latest surface size reported by surfaceChanged.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    // feature param
    private boolean mHasPaper;
    private boolean mHasVideoList;
    private boolean mSwitchVideo;
    private boolean mHasAnswer;

    private GestureDetector mGestureDetector;
    private VideoBrightnessView mBrightnessView; // brightness
    private VideoVolumeView mVolumeView; // volume
    private TestPaperView mPaperView; // paper

    private CourseEntity mCourse;

    // 作业
    private int mPaperNo = -1;

    /**
     * Position in milliseconds to resume at; every write goes through recordPlayProgress and is
     * mirrored into the App so surfaceCreated can restore it after the surface is recreated.
     */
    private int mSeekWhenPrepared = 0;

    private EncryptHelper mEncryptHelper;

    /**
     * True when the chapter plays from a local file; it decides whether the download service is
     * stopped on open, whether the file is encrypted on close and whether a download is requested
     * on close.
     */
    private boolean cache;
    private int mBufferPercent;
    private PlayerCenterDialogHelper mLoadingDialogHelper;
    private boolean mDrag;

    public TrainVideoView(Context context) {
        super(context);
        initVideoView(context);
    }

    public TrainVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    // 初始化视图
    private void initVideoView(Context context) {
        // Layout inflation must come before the init steps below, since each one looks up its
        // child view by id.
        mContext = context;
        mEncryptHelper = new EncryptHelper(mContext);

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        mInflater.inflate(R.layout.view_player_main, this, true);

        initSurfaceView();
        initMediaController();
        initTopbar();
        initCenterView();
        initOther();
    }

    private void initSurfaceView() {
        mSurfaceView = findViewById(R.id.video_view_sv);
        mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceView.getHolder().setKeepScreenOn(true);
        // The surface lifecycle drives the player: creation opens the video and destruction
        // releases it.
        mSurfaceView.getHolder().addCallback(mSHCallback);
        initGestureDetector();
        mSurfaceView.setOnTouchListener(this);
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(mContext, this);
        // onDown returns false, so the detector reports the down event as unhandled; a
        // long-clickable view then consumes it in its own onTouchEvent, which keeps the following
        // move and up events coming to this listener.
        mSurfaceView.setLongClickable(true);
    }

    private void initMediaController() {
        mMediaController = findViewById(R.id.video_view_mc);
        mMediaController.setMediaControllor(this);
        mMediaController.onHidden();
        mMediaController.setOnTouchListener(this);
    }

    private void initTopbar() {
        mTopbarView = findViewById(R.id.video_view_topbar);
        mTopbarView.setTopbarControllor(this);
        mTopbarView.setOnTouchListener(this);
    }

    private void initCenterView() {
        mBrightnessView = findViewById(R.id.video_view_light);
        mVolumeView = findViewById(R.id.video_view_volume);
        mPaperView = findViewById(R.id.video_view_paper);
        mPaperView.setSubmitPaperListener(new TestPaperView.SubmitPaperListener() {
            @Override
            public void submitPaper(int paperId, String subjectIds, String answers, int joinTimes) {
                // mChapterId is captured in showPaperView when the paper is displayed, so the
                // submission names the chapter the paper came from.
                if (mCommitPaperListener != null) {
                    mCommitPaperListener.commitPaper(mChapterId, paperId, subjectIds, answers, joinTimes);
                }
            }
        });
    }

    private void initOther() {
        mScreenWidth = UIUtils.getScreenWidth(mContext);
        mScreenHeight = UIUtils.getScreenHeight(mContext);

        // The loading dialog is only cancelled here, by the buffering listener when dragging is
        // enabled.
        mLoadingDialogHelper = new PlayerCenterDialogHelper(mContext, new PlayerLoadingDialog(mContext, R.style.CardDialogTheme));
    }

    // 设置View数据
    public void setCourseWithPlay(CourseEntity course) {
        // The course is stored before playWithVideoPath reads its chapters to choose what to play.
        this.mCourse = course;

        mTopbarView.setCourse(course);

        playWithVideoPath();
    }

    /**
     * Must run before setCourseWithPlay: playWithVideoPath reads mHasPaper to load the chapter's
     * paper count, so a later call leaves the papers unloaded for that chapter.
     */
    public void setupView(boolean haspaper, boolean hasvideolist, boolean switchvideo, boolean hasanswer, boolean drag){
        mHasPaper = haspaper;
        mHasVideoList = hasvideolist;
        mSwitchVideo = switchvideo;
        mHasAnswer = hasanswer;
        mDrag = drag;

        mTopbarView.setupView(mHasAnswer, mHasVideoList, mSwitchVideo);
        mPaperView.setIsAnswer(mHasPaper);
        mMediaController.setupView(mDrag);
    }

    public void openVideo(String path) {
        // Replaces the chapter-derived path; the same surface and state checks as a normal open
        // apply.
        this.mVideoPath = path;

        openVideo();
    }

    // 设置播放器监听器，设置播放路径开始播放
    private void openVideo() {
        // With no path there is nothing to play. With no surface yet the call returns as well, and
        // surfaceCreated calls this method again once the holder exists.
        if (TextUtils.isEmpty(mVideoPath)) {
            return;
        }

        if (!cache){
            // Done before the surface check, so a streamed video stops the download service even
            // when the open is deferred.
            VideoUtil.stopDownloadCourseService(mContext);
        }

        if (mSurfaceHolder == null) {
            return;
        }

        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // reset returns a reused player to the idle state, which setDataSource requires.
        mMediaPlayer.reset();

        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setDisplay(mSurfaceHolder);
        mMediaPlayer.setScreenOnWhilePlaying(true);

        MyLog.e("MediaPlayer 设置");
        setMediaPlayerListener();

        setDataSourcePrepareAsync();
    }

    /**
     * Fresh listener objects are made for every open, so per-video state such as the buffering
     * flag starts over.
     */
    private void setMediaPlayerListener() {
        mMediaPlayer.setOnVideoSizeChangedListener(mVideoSizeChangedListener = new VideoSizeChangedListener());
        mMediaPlayer.setOnPreparedListener(mPreparedListener = new PreparedListener());
        mMediaPlayer.setOnBufferingUpdateListener(mBufferedUpdateListener = new BufferedUpdateListener());
        mMediaPlayer.setOnCompletionListener(mCompletionListener = new CompletionListener());
        mMediaPlayer.setOnErrorListener(mErrorListener = new ErrorListener());
        mMediaPlayer.setOnInfoListener(mInfoListener = new InfoListener());
    }

    /**
     * prepareAsync returns at once and onPrepared fires later. Any failure here marks both states
     * as ERROR and goes straight through ErrorListener, so the outside error listener is told with
     * MEDIA_ERROR_UNKNOWN.
     */
    private void setDataSourcePrepareAsync(){
        MyLog.e(mVideoPath);
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (Exception e) {
            MyLog.e(e.toString());
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;

            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Tracks how much of the stream is buffered for getBufferPercentage. A report of 100 that
     * comes before any lower value is ignored: for reports 100, 40, 100 the stored value goes 0,
     * 40, 100.
     */
    private class BufferedUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

        boolean bufferNotStarted = true;

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // With dragging enabled, any change in the buffered percent counts as progress and
            // dismisses a loading dialog that is still showing.
            if (mDrag && mLoadingDialogHelper.isDialogShowing() && mBufferPercent != percent) {
                mLoadingDialogHelper.cancelDialog();
            }

            if(percent == 100){
                if( !bufferNotStarted ){
                    mBufferPercent = 100;
                }
            }else{
                bufferNotStarted = false;
                mBufferPercent = percent;
            }
        }
    }

    private class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            MyLog.i("onVideoSizeChanged: ---------------" + width + ":" + height );

                // A zero width or height means the size is not yet known, so the surface keeps its
                // current layout.
                mVideoWidth = width;
                mVideoHeight = height;

                if(mVideoWidth != 0 && mVideoHeight != 0){
                    setSurfaceSize();
                }
        }
    }

    private class PreparedListener implements MediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // mHandler is nulled by close(), so a prepare that finishes after close leaves the
            // state untouched and starts nothing.
            if (mHandler == null) {
                return;
            }
            mCurrentState = STATE_PREPARED;

            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mMediaPlayer);
            }

            mVideoWidth = mMediaPlayer.getVideoWidth();
            mVideoHeight = mMediaPlayer.getVideoHeight();
            // The duration is cached here; getDuration returns 0 until this point.
            mDuration = mMediaPlayer.getDuration();

            if (mVideoWidth != 0 && mVideoHeight != 0) {
                setSurfaceSize();

                MyLog.i("onPrepared----------------------" + mSurfaceWidth + ":" + mSurfaceHeight);
                // Playback starts here only if the surface already has the fitted size. Otherwise
                // setFixedSize triggers surfaceChanged, and that callback starts it once the sizes
                // match.
                if (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                    if (mSeekWhenPrepared != 0) {
                        // The saved position is applied before start, so a resumed chapter
                        // continues where it left off instead of at zero.
                        seekTo(mSeekWhenPrepared);
                    }
                    play();
                    show();
                }
            }
        }
    }

    private void setSurfaceSize() {
        // Example: a 1280x544 video on a 1920x1080 screen gives 1920x816. The layout params and
        // the buffer size are both set, and mVideoWidth and mVideoHeight take the fitted values.
        int[] widthAndHeight = computerSurfaceWidthHeight(mVideoWidth, mVideoHeight);
        ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
        layoutParams.width = widthAndHeight[0];
        layoutParams.height = widthAndHeight[1];
        mSurfaceView.setLayoutParams(layoutParams);

        mVideoWidth = widthAndHeight[0];
        mVideoHeight = widthAndHeight[1];
        // Setting a fixed buffer size leads to a surfaceChanged call with these dimensions, which
        // is the second place playback can start.
        mSurfaceView.getHolder().setFixedSize(mVideoWidth, mVideoHeight);
    }

    private class CompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;

            // Saving 0 makes the next open of this view start from the beginning.
            recordPlayProgress(0);
            hide();

            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    }

    private class ErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;

            // Returns true only when an outside listener handles the error. On false, MediaPlayer
            // goes on to call the completion listener, which hides the bars and resets the saved
            // progress.
            return (mOnErrorListener != null && mOnErrorListener.onError(mMediaPlayer, what,
                    extra));
        }
    }

    private class InfoListener implements MediaPlayer.OnInfoListener {

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, what, extra);
            }
            // The info event is always reported as handled, whether or not an outside listener
            // exists.
            return true;
        }
    }

    // mediacontrollor listener
    @Override
    public void play() {
        // Before the player is prepared, only the target state is recorded; the actual start
        // happens in onPrepared or surfaceChanged.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Only a player that is really playing is paused, so the current state stays as it was
        // otherwise.
        if (isInPlaybackState()) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            }
        }
        mTargetState = STATE_PAUSED;
    }

    @Override
    public void stop() {
        // Releases synchronously on the calling thread, unlike release(); the next openVideo then
        // builds a new player.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        // Cached in onPrepared, so it needs no live player.
        return mDuration;
    }

    private int mDuration;

    @Override
    public int getCurrentPosition() {
        // Returns 0 once the player has been stopped or released.
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * There is no null check here; each caller checks the player or the playback state first.
     */
    private void seekTo(int msec) {
        mMediaPlayer.seekTo(msec);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar runs 0 to max over the whole duration.
        if (isInPlaybackState()) {
            // Example: with a 600000 ms duration, progress 250 of max 1000 seeks to 150000 ms. The
            // long cast keeps long videos from overflowing int, e.g. 3000000 ms × 1000.
            seekTo((int) ((long) mDuration * seekBar.getProgress() / seekBar.getMax()));
        }
    }

    // The controller was used: the bars hide DELAY_MILLIS from now.
    @Override
    public void onHidden() {
        // Removing the pending message first leaves exactly one fade-out queued.
        mHandler.removeMessages(FADE_OUT);
        mHandler.sendEmptyMessageDelayed(FADE_OUT, DELAY_MILLIS);
    }

    @Override
    public int getBufferPercentage() {
        // The last value kept by BufferedUpdateListener.
        return mBufferPercent;
    }

    @Override
    public void answer() {

    }

    @Override
    public int getMediaControllerHeight() {
        return mMediaController.getHeight();
    }

    public void showVolumeProgress(int progressVolumePercent) {
        // The null check covers calls made before the controller is looked up.
        if(mMediaController != null){
            mMediaController.showVolumeBar(progressVolumePercent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the video go to the gesture detector. Touches on the topbar or controller
        // only dismiss the volume pop-up and are consumed by returning true.
        switch(v.getId()){
            case R.id.video_view_sv:
                return mGestureDetector.onTouchEvent(event);
            case R.id.video_view_topbar:
            case R.id.video_view_mc:
                handleVolumeBarOutsideTouch();
                break;
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each gesture chooses its target at touch-down: on a 1080-pixel-wide screen, x up to 540
        // adjusts brightness and anything to the right adjusts volume.
        if (e.getRawX() <= mScreenWidth / 2) {
            // 左半屏调节亮度
            mBrightnessShow = true;
        } else {
            mBrightnessShow = false;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap flips bar visibility; show() also restarts the progress and paper timers.
        toggleVisible();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is positive for an upward drag. A swipe across half the screen height is 100
        // percent: on a 1920-pixel screen, 96 pixels gives 96 / 960 × 100 = 10.
        int progressPercent = (int) ((distanceY / (mScreenHeight / 2.0)) * 100);
        if (mBrightnessShow) { // 亮度
            mBrightnessView.show(progressPercent);
        } else { // 音量
            int volumeValue = mVolumeView.show(progressPercent);
            if(isVolumeBarShowing()){
                // The controller's volume bar is kept in step with the swipe only while it is
                // visible.
                mMediaController.setVolumeProgressByPercent(volumeValue);
            }
        }
        return false;
    }

    /**
     * Set by onDown for each gesture and read by every following onScroll of that gesture.
     */
    private boolean mBrightnessShow = false;

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * The context must be an Activity, or the casts throw. The surface first takes full screen
     * height; if that makes it too wide, it takes full width instead. Example: 640x480 on
     * 1920x1080 gives 1440x1080, while 1280x544 is capped at width 1920 with height 544 / 1280 ×
     * 1920 = 816.
     */
    private int[] computerSurfaceWidthHeight(int mediaPlayerWidth, int mediaPlayerHeight) {
        int realSurfaceHeight = UIUtils.getScreenHeight((Activity) mContext);
        int realSurfaceWidth = UIUtils.getScreenWidth((Activity) mContext);

        int surfaceWidth = (int) (((double) mediaPlayerWidth / mediaPlayerHeight * 1.0) * realSurfaceHeight);

        if (surfaceWidth > realSurfaceWidth) {
            surfaceWidth = realSurfaceWidth;
            int fitHeight = (int) (((double) mediaPlayerHeight / mediaPlayerWidth * 1.0) * surfaceWidth);
            if (fitHeight <= realSurfaceHeight) {
                realSurfaceHeight = fitHeight;
            }
        }

        return new int[]{surfaceWidth, realSurfaceHeight};
    }

    public void recordPlayProgress() {
        // Saves the live position so the next surfaceCreated resumes from it.
        mSeekWhenPrepared = getCurrentPosition();

        App.getInstance().setCurrentProgress(mSeekWhenPrepared);
    }

    private void recordPlayProgress(int progress) {
        // Used to reset progress to 0 or to pin the position where a paper appeared.
        mSeekWhenPrepared = progress;

        App.getInstance().setCurrentProgress(mSeekWhenPrepared);
    }

    /**
     * 关闭
     */
    public void close() {
        // Order matters: closeCurrentChapter still uses mHandler, so it must run before mHandler
        // is nulled. It also hides the bars first, so later hide calls find nothing showing and
        // never touch the nulled handler.
        mTopbarView.close(true);
        mMediaController.close();
        closeCurrentChapter();
        mHandler = null;

        setNull();

        downloadCourse();
    }

    private void setNull() {
        // Dropping every callback means that player events arriving after close reach no outside
        // code.
        mOnCompletionListener = null;
        mCompletionListener = null;
        mOnErrorListener = null;
        mErrorListener = null;
        mOnInfoListener = null;
        mInfoListener = null;
        mOnPreparedListener = null;
        mPreparedListener = null;
        mVideoSizeChangedListener = null;
        mBufferedUpdateListener = null;

        mBackClickListener = null;
        mOnItemClickListener = null;
        mNextChapterListener = null;
        mCommitPaperListener = null;
    }

    // 关闭当前章节的操作
    private void closeCurrentChapter() {
        // Pending fade, progress and paper messages are removed so none of them fire after the
        // chapter is closed.
        hide();
        mHandler.removeMessages(FADE_OUT);
        mHandler.removeMessages(SHOW_PROGRESS);
        if (mHasPaper) {
            mHandler.removeMessages(OCCUR_PAPER);
        }

        encryptVideo();
    }

    /**
     * 释放播放器
     */
    private void release(final boolean cleartargetstate) {
        // The player is reset and released on a new thread. mMediaPlayer and the state fields are
        // cleared on the calling thread first.
        if (mMediaPlayer != null) {
            // The local copy lets the background thread finish with this player while a new one
            // can already be created in mMediaPlayer.
            final MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.reset();
                    MyLog.i("release before");
                    player.release();
                    MyLog.i("release after");
                }
            }).start();
        }
    }

    public boolean isInPlaybackState() {
        // A player exists and has finished preparing, whether it is playing, paused or completed.
        return (mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    // mediacontrollor listener end

    // topbar listener
    @Override
    public void backClick(View v) {
        // Forwarded only when an outside back handler has been set.
        if (mBackClickListener != null) {
            mBackClickListener.onClick(v);
        }
    }

    public boolean isShowBar() {
        // Reports the mShowing flag, which show and hide keep in step with the bars.
        return mShowing;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // When an outside listener is set, the old chapter's progress is cleared, the player is
        // stopped and the list is closed before the switch.
        if (mOnItemClickListener != null) {
            recordPlayProgress(0);
            stop();
            mOnItemClickListener.onItemClick(adapterView, view, position, id);
            mTopbarView.close(false);
        }
        // Runs in every case: the chosen chapter's id is stored as the course's ready-study id,
        // then playWithVideoPath picks the chapter from the course again.
        setCourseWithPlay(setPlayingIndex(position));
    }

    private boolean isVolumeBarShowing(){
        return mMediaController.isVolumeBarShowing();
    }

    // 处理音量条以外点击事件
    private void handleVolumeBarOutsideTouch(){
        // The controller decides whether its volume pop-up should close.
        mMediaController.handlePopOutsideTouch();
    }

    @Override
    public void dismissVolumeBar() {
        handleVolumeBarOutsideTouch();
    }

    // handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int pos;
            // Runs on the looper of the thread that built the view. SHOW_PROGRESS reschedules
            // itself on the next whole second while the bars are showing and the video plays: at
            // position 12345 the delay is 1000 − 345 = 655 ms. OCCUR_PAPER polls the same way
            // while playing, so pausing for a paper ends the chain and show() starts it again.
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    pos = mMediaController.setPlayProgress();
                    if (mShowing && isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
                case OCCUR_PAPER:
                    pos = getCurrentPosition();

                    if (isPlaying()) {
                        msg = obtainMessage(OCCUR_PAPER);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));

                        occurPaper(pos);
                    }
            }
        }
    };

    private void occurPaper(int pos) {
        // Example: with papers at 30 s and 90 s and mPaperNo −1, position 30400 matches the first
        // paper, which sets mPaperNo to 0, and the next scans start at the 90 s paper.
        int currentPaperNo = mPaperNo;
        // Scans only papers after the last one shown; mPaperNo starts at -1 for each chapter and
        // only moves forward here. Each paper can therefore trigger at most once, when the
        // whole-second position equals its time spot.
        while (++currentPaperNo < mPaperCount) {
            if (pos / 1000 == mCourse.getChapters().get(mPlayingIndex).getPapers().get(currentPaperNo).getTimeSpot()) {
                    // Pins the resume point at the paper's position, so a recreated surface
                    // resumes there.
                    recordPlayProgress(pos);
                mPaperNo = currentPaperNo;

                showPaperView();
                break;
            }
        }
    }

    private void showPaperView() {
        // Pausing also ends OCCUR_PAPER polling, because that message is rescheduled only while
        // playing.
        pause(); // 暂停

        BaseChapterEntity chapter = mCourse.getChapters().get(mPlayingIndex);

        mChapterId = chapter.getId();

        TestPaperEntity paperEntity = chapter.getPapers().get(mPaperNo);

        // mChapterId and mPaperId stay set until the next paper and are returned by getChapterId
        // and getPaperId.
        mPaperId = paperEntity.getId();

        mPaperView.show(paperEntity);
    }

    // source
    private void playWithVideoPath() {
        // The chapter to play comes from PlayerUtil.getPlayingIndex; an index of −1 or past the
        // last chapter opens nothing.
        mChapterSize = mCourse.getChapters().size();

        mPlayingIndex = PlayerUtil.getPlayingIndex(mCourse);
        if (mPlayingIndex != -1 && mPlayingIndex <= mChapterSize - 1) {
            BaseChapterEntity entity = mCourse.getChapters().get(mPlayingIndex);
            mVideoId = entity.getVideoId();
            mVideoPath = entity.getMp4Url();

            cache = false;
            if (VideoUtil.isLocalVideo(mVideoId)) {
                // A downloaded copy takes over from the remote URL and marks the session as
                // cached, which changes what openVideo and close do.
                mVideoPath = AppConfig.getVideoPath(mVideoId);

                cache = true;
                decryptVideo(mVideoId);

                MyLog.i("----------------TrainVideoView-----------本地文件解密播放");
            }
            if (mHasPaper){
                mPaperCount = entity.getPapers().size();
                // The paper cursor restarts for every chapter, so each paper of a newly opened
                // chapter can appear once.
                mPaperNo = -1;
            }

            openVideo();
        }
    }

    private void decryptVideo(int mVideoId) {
        mEncryptHelper.decrypt("");
    }

    private void downloadCourse() {
        // Counterpart to stopping the download service in openVideo: a streamed session asks
        // VideoUtil to download the course again on close.
        if (!cache) {
            VideoUtil.downloadCourse(mContext, new UserConfig(mContext));
        }
    }


    private void encryptVideo() {
        // Only a cached local file is encrypted when the chapter closes.
        if (cache) {
            mEncryptHelper.encrypt("");
            MyLog.i("---------TrainVideoView--------------退出，加密完成");
        }
    }

    private QuestionAndAnswerEntity getQuestionEntity(CourseEntity course) {
        // The course id is stored as a string, along with the course's name, introduction and
        // image URL.
        QuestionAndAnswerEntity questionEntity = new QuestionAndAnswerEntity();
        questionEntity.setStudyId(String.valueOf(course.getId()));
        questionEntity.setStudyName(course.getName());
        questionEntity.setStudyIntroduction(course.getIntroduction());
        questionEntity.setStudyImageUrl(course.getImgUrl());
        return questionEntity;
    }

    private CourseEntity setPlayingIndex(int index) {
        // index must be a valid chapter position or the list lookup throws; callers pass a list
        // position or an index checked against mChapterSize.
        mPlayingIndex = index;
        mCourse.setReadyStudyId(mCourse.getChapters().get(mPlayingIndex).getId());
        return mCourse;
    }

    // UI control
    public void show() {
        // Shows the bars with the default 10-second auto-hide.
        show(DELAY_MILLIS);
    }

    private void show(int timeout) {
        // Bars are only shown if hidden, but the progress refresh and paper polling are posted on
        // every call.
        if (!mShowing) {
            mTopbarView.show();
            mMediaController.show();
            mShowing = true;
        }

        mHandler.sendEmptyMessage(SHOW_PROGRESS);
        if (mHasPaper) {
            mHandler.sendEmptyMessage(OCCUR_PAPER);
        }

        Message msg = mHandler.obtainMessage(FADE_OUT);

        // A timeout of 0 leaves any already queued fade-out in place.
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
    }

    private void hide() {
        // Only the progress refresh is stopped; paper polling goes on while the video plays.
        if (mShowing) {
            mTopbarView.hide();
            mMediaController.hide();
            mHandler.removeMessages(SHOW_PROGRESS);

            mShowing = false;
        }
    }

    private void toggleVisible() {
        if (mShowing) {
            hide();
        } else {
            // Uses the default timeout, so the bars hide again after 10 seconds.
            show();
        }
    }

    public void setBackClickListener(OnClickListener l) {
        // Used by backClick from the topbar.
        mBackClickListener = l;
    }

    public void setOnVideoListItemClickListener(AdapterView.OnItemClickListener l) {
        // Setting this makes onItemClick stop the current video and close the list before
        // switching.
        mOnItemClickListener = l;
    }

    public void setNextChapterListener(NextChapterListener l) {
        // hasNextChapter only advances while this listener is set.
        mNextChapterListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        // Each outside listener below is called by the matching inner listener after that listener
        // has updated the view's own state.
        mOnCompletionListener = onCompletionListener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        mOnPreparedListener = onPreparedListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
        mOnInfoListener = onInfoListener;
    }

    public interface NextChapterListener {
        void next(CourseEntity course);
    }

    private SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {
        // The second path to playback: once the surface reaches the fitted size and the player is
        // prepared, it plays, shows the bars and seeks to the saved position.
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceWidth = width;
            mSurfaceHeight = height;

            MyLog.i("surfaceChanged----------------------" + width + ":" + height);
            boolean isValidState = (mMediaPlayer != null && isInPlaybackState());
            boolean hasValidSize = (mVideoWidth == width && mVideoHeight == height);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                play();
                show();

                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The saved progress is read back from the App, so a surface recreated after
            // backgrounding resumes at the recorded position.
            mSeekWhenPrepared = App.getInstance().getCurrentProgress();

            MyLog.i("surfaceCreated----------------------");
            mSurfaceHolder = holder;
            openVideo();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            MyLog.i("surfaceDestroyed----------------------" + "start");
            // The holder is dropped first so openVideo waits for the next surface, and the player
            // is released off the UI thread.
            mSurfaceHolder = null;
            hide();
            release(true);

            MyLog.i("surfaceDestroyed----------------------" + "end");
        }
    };

    public boolean isInTestState() {
        // True while the paper view is visible, meaning a paper is being answered.
        return mPaperView.getVisibility() == VISIBLE;
    }

    public void continuePlay() {
        // The paper is hidden before resuming; show() then restarts progress and paper polling,
        // which pausing for the paper had stopped.
        if (mPaperView.isShowing()) {
            mPaperView.setVisibility(GONE);
        }
        play();
        show();
    }

    @Override
    public int getTopbarHeight() {
        // Reports the topbar's laid-out height.
        return mTopbarView.getHeight();
    }

    public interface CommitPaperListener {
        /**
         * Called with the chapter id captured when the paper was shown, not the chapter playing at
         * submit time.
         */
        void commitPaper(int chapterId, int paperId, String subjectIds, String answers, int joinTimes);
    }

    public void setCommitPaperListener(CommitPaperListener l) {
        mCommitPaperListener = l;
    }

    public void recordPlayerAndPaper() {
        // Saves the last recorded position, such as the point where a paper appeared, not the live
        // player position.
        recordPlayProgress(mSeekWhenPrepared);

        mPaperView.recordInfo();
    }

    public int getChapterId() {
        return mChapterId;
    }

    public int getPaperId() {
        return mPaperId;
    }

    public boolean hasNextChapter() {
        // Besides reporting, this advances to the next chapter and hands the course to the
        // listener. It returns true only if the list feature is on, a next chapter exists and a
        // listener is set; with 5 chapters at index 4, next index 5 fails the check.
        if (mHasVideoList) {
            int nextIndex = mPlayingIndex + 1;
            if (nextIndex != -1 && nextIndex <= mChapterSize - 1 && mNextChapterListener != null) {
                CourseEntity courseEntity = setPlayingIndex(nextIndex);
                mNextChapterListener.next(courseEntity);

                return true;
            }
        }
        return false;
    }

    public void setMaxVolume(int maxVolume) {
        // Passes the maximum to the controller's volume bar so its scale matches the stream.
        if(mMediaController != null){
            mMediaController.setMaxVolumeValue(maxVolume);
        }
    }
}
