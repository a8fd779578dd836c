/*
 * Wraps a VideoView, driven through ijkplayer's IMediaPlayer callbacks, in a frame with a media
 * controller, a top bar and brightness and volume overlays, and plays m3u8 playlists either from a
 * local cache or online. playVideo picks the route. When the cached playlist and every segment it
 * lists are on disk, the playlist content is copied into a temp m3u8 and played. Otherwise the
 * remote URL is streamed while xUtils downloads the playlist and DownloadSourcesService is started
 * with its segment list. Player callbacks update mVideoState and mTargetState before forwarding to
 * listeners the host sets, and the playback position is kept both in mSeekWhenPrepared and in the
 * App singleton so a later prepare or reagainStart can resume from it.
 */
package com.brivilio.novelfull.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.R;
import com.brivilio.novelfull.service.DownloadSourcesService;
import com.brivilio.novelfull.service.DownloadVideoService;
import com.brivilio.novelfull.util.AppUtil;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.util.NetworkUtil;
import com.brivilio.novelfull.util.UIUtils;
import com.brivilio.novelfull.widget.popupWindows.LoadingPop;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Serves as the OnTouchListener for its own video surface, top bar and controller; onTouch tells
 * the three apart by view id.
 */
public class AppVideoView extends FrameLayout implements View.OnTouchListener {

    private Context mContext;

    /**
     * Screen size in pixels, read once in init; onScroll divides drag distances by half of each to
     * turn a drag into a percentage.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private int mVideoWidth;
    private int mVideoHeight;

    private GestureDetector mGestureDetector;

    private MediaController mMediaController;
    private VideoTopbarView mTopbarView;
    private VideoBrightnessView mBrightnessView;
    private VideoVolumeView mVolumeView;
    private VideoView mVideoView;

    private ChaptersOnClickListener mVideoListListener;
    private OnVideoStateListener mOnVideoStateListener;
    private OnBackBtnListener mBackBtnListener;

    private MediaControllerListener mMediaControllerListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    /**
     * mVideoState is what the player is doing now, while mTargetState records what was last asked
     * for and is set even when the request couldn't be applied because the player wasn't yet in a
     * playback state.
     */
    private int mVideoState = STATE_IDLE;
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private int mTargetState = STATE_IDLE;

    /**
     * Player position to seek to once the player reports prepared; written only by
     * recordVideoProgress, and 0 means no seek.
     */
    private int mSeekWhenPrepared = 0;

    /**
     * Set by onScroll: true when the latest drag was mostly horizontal and went to the brightness
     * overlay.
     */
    private boolean mBrightnessViewShow = false;
    private boolean mIsControllerViewShowing = true;

    private boolean mHasTestPaper = false;
    /**
     * Empty until setVideoUrl or playVideo(String) sets it; playVideo() does nothing while it is
     * empty.
     */
    private String mVideoPath = "";
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the context passed to the constructor here.
     */
    private LoadingPop loadingPop = new LoadingPop(getContext());

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the view, and
     * messages that stateThread sends from its background thread are handled on that thread.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Message 0 carries a path in obj and hands it straight to the player.
                case 0:
                    mVideoView.setVideoPath(msg.obj.toString());
                    break;
                // Message 1 comes from stateThread when playback has been seen stopped: the
                // position is saved, a loading popup is shown, and after 3000 ms playback restarts
                // from that saved position.
                case 1:
                    // isTestPaper is set by pauseVideo and isSelectChapter by
                    // stopListenePlayState, so a deliberate pause is not undone here.
                    if(isTestPaper || isSelectChapter){
                        //说明是暂停播放
                        return;
                    }
                    recordVideoProgress(getCurrentPosition());
                    loadingPop.show(getRootView());
                    mhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reagainStart();
                            // The cast assumes the view's context is an Activity; only the popup
                            // dismissal is skipped for a finishing activity, since reagainStart
                            // has already run.
                            Activity activity = (Activity) getContext();
                            if(activity != null && !activity.isFinishing())
                                loadingPop.dismissPop();
                        }
                    },3000);
                    break;
            }


        }
    };


    /**
     * isRunning keeps stateThread looping; count grows on each poll that doesn't send a restart
     * request and resets to 0 when one is sent, and isContinue is cleared at that moment.
     */
    private boolean isRunning = false;
    private boolean isSelectChapter = false;
    private int count = 0;
    private boolean isContinue = true;

    private stateThread stateThread;
    /**
     * Suppresses handler message 1 from pauseVideo until restart clears it.
     */
    private boolean isTestPaper = false;

    public AppVideoView(Context context) {
        super(context);
        init(context);
    }

    public AppVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Any state other than idle, including error and completed, goes through stopPlayback before
     * the new source is opened.
     */
    private void playVideo() {

        if(TextUtils.isEmpty(mVideoPath)) return;

        if(mVideoState != STATE_IDLE) {
            mVideoView.stopPlayback();
        }

        InitDataSourcePrepareAsync();

    }

    /**
     * Marks the view preparing, so isInPlaybackState stays false until PreparedListener runs, then
     * chooses offline or online playback with isLocalPlay.
     */
    private void InitDataSourcePrepareAsync(){
        mVideoState = STATE_PREPARING;
        if (isLocalPlay()) {
            // 离线播放：缓存的m3u8中已下载到本地的分片写入临时m3u8后播放
            String[] content = getContentFromM3u8(Constants.Paths.VIDEO_CACHE_PATH + AppUtil.getM3u8FileNameFromUrl(mVideoPath));
            // The two halves are joined again, so the temp playlist holds every line read before
            // reading stopped; createTempM3u8 must run before playTempM3u8, which opens the same
            // temp.m3u8 path.
            createTempM3u8(content[0] + content[1]);
            playTempM3u8();
        } else {
            // 在线播放，同时缓存m3u8及其分片
            mPlaylistRetried = false;
            // The download runs asynchronously; the player streams mVideoPath straight away and
            // doesn't wait for the cache to fill.
            loadDataSources();
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
        }
    }

    //读取m3u8文件内容，以第三个本地ts分片为界拆成前后两部分
    private String[] getContentFromM3u8(String filePath){
        String[] str = new String[2];
        StringBuilder builder1 = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        try {
            // Read file and return data
            File file = new File(filePath);
            FileInputStream fIn = new FileInputStream(file);
            BufferedReader myReader = new BufferedReader(
                    new InputStreamReader(fIn));
            int count = 0;
            while (true) {
                String line = myReader.readLine();
                if (line != null) {
                    //遇到在线分片时，去掉其前面的#标签并停止读取
                    if(line.contains(".ts") && !line.startsWith("file://")){
                        // lastIndexOf finds the start of the last tag line kept in builder1, so
                        // that line and everything after it are dropped; the online segment line
                        // itself is never added.
                        int last = builder1.lastIndexOf("#");
                        builder1.delete(last,builder1.length());
                        myReader.close();
                        break;
                    }
                    if(line.contains(".ts") && line.startsWith("file://")){
                        count++;
                    }
                    if(count >= 3){
                        builder2.append(line+"\r\n");//3个之后的内容
                    }else{
                        builder1.append(line + "\r\n");//3个之前的内容
                    }
                } else {
                    myReader.close();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); // handle exceptions
        }finally {
            str[0] = builder1.toString();
            str[1] = builder2.toString();
        }
        return str;
    }

    //去掉文件路径的扩展名
    private String getEncryptFilePath(String path) {
        // For a.ts the result is a; a path without a dot makes lastIndexOf return -1 and substring
        // throw StringIndexOutOfBoundsException.
        return path.substring(0, path.lastIndexOf('.'));
    }

    //将内容写入创建好的m3u8文件
    public void write(String file,String content) {
        BufferedWriter out = null;
        try {
            // FileWriter without the append flag truncates, so the file holds only content
            // afterwards; an IOException from close is ignored.
            out = new BufferedWriter(new FileWriter(file));
            out.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(out != null){
                try{
                    out.close();
                }catch (IOException e){

                }
            }

        }
    }

    private void createTempM3u8(String content){
        String m3u8Dir = Constants.Paths.VIDEO_TEMP_PATH;
        File m3u8DirFile = new File(m3u8Dir);
        if(!m3u8DirFile.exists()){
            m3u8DirFile.mkdirs();
        }
        // The temp playlist has one fixed name, so each call replaces the one written for the
        // previous video.
        String tempM3u8Path = Constants.Paths.VIDEO_TEMP_PATH + "temp.m3u8";
        File tempM3u8File = new File(tempM3u8Path);
        // Deleting and recreating leaves an empty temp.m3u8 in place even if the write below then
        // fails.
        if(tempM3u8File.exists()){
            tempM3u8File.delete();
        }
        try {
            tempM3u8File.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        write(tempM3u8Path,content);
    }
    //追加写入文件
    public void appendContentToFile(String file,String content) {
        try {
            // Append mode adds content after the bytes already in the file.
            FileWriter fileWriter = new FileWriter(file, true);
            fileWriter.write(content);
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with attachToRoot true makes the layout's views children of this frame, which
        // every findViewById call below relies on.
        LayoutInflater.from(context).inflate(R.layout.view_play_video, AppVideoView.this, true);
        mScreenWidth = UIUtils.getScreenWidth(context);
        mScreenHeight = UIUtils.getScreenHeight(context);

        mGestureDetector = new GestureDetector(context, new GestureListener());

        // mTopbarView is looked up first because the controller's shown and hidden listeners set
        // its visibility, and mMediaController must be non-null before initMediaPlayer hands it to
        // the video view.
        initTopBar();
        initMediaController();
        initMediaPlayer();

        mBrightnessView = (VideoBrightnessView) findViewById(R.id.video_view_light);
        mVolumeView = (VideoVolumeView) findViewById(R.id.video_view_volume);
    }

    private void initTopBar() {
        mTopbarView = (VideoTopbarView) findViewById(R.id.video_view_topbar);
        mTopbarView.setOnTouchListener(this);
        mTopbarView.setOnBackBtnClickListener(new VideoTopbarView.OnBackBtnClickListener() {
            @Override
            public void onClicked() {
                if (mBackBtnListener != null) {
                    mBackBtnListener.onClicked();
                }
            }
        });
    }

    private void initMediaController() {
        mMediaController = (MediaController) findViewById(R.id.video_view_mc);
        mMediaControllerListener = new MediaControllerListener();
        mMediaController.setVideoControllerListener(mMediaControllerListener);
        mMediaController.setOnTouchListener(this);
        // The top bar follows the controller's visibility in both directions.
        mMediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
            @Override
            public void onHidden() {
                mTopbarView.setVisibility(View.GONE);
            }
        });
        mMediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                mTopbarView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initMediaPlayer() {
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setLongClickable(true);
        mVideoView.setOnTouchListener(this);
        mVideoView.setMediaBufferingIndicator(findViewById(R.id.buffering_indicator));
        setMediaPlayerListener();
    }

    /**
     * Receives only events from the video surface, since onTouch passes nothing else to the
     * detector.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event makes onTouch report it handled, so the view keeps
            // receiving the move events of that gesture, which onScroll needs.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Mostly horizontal drags adjust brightness, all others volume; distances are scaled
            // against half the screen and the int cast truncates toward zero. With a 1080-pixel
            // width, 54 pixels to the right gives distanceX -54 and percent -(-54)/540*100 = 10;
            // with a 1920-pixel height, 96 pixels upward gives distanceY 96 and percent 10.
            int percent;
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                mBrightnessViewShow = true;
                percent = (int) ((-distanceX / (mScreenWidth / 2.0)) * 100);
            } else {
                mBrightnessViewShow = false;
                percent = (int) ((distanceY / (mScreenHeight / 2.0)) * 100);
            }

            if (mBrightnessViewShow) {
                mBrightnessView.show(percent);
            } else {
                mVolumeView.show(percent);
            }

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    private class MediaControllerListener implements MediaController.VideoControllerListener {

        @Override
        public void chapterOnClicked() {
            // Nothing happens without a chapters listener; with one, the controller is shown
            // before the listener receives this view.
            if (mVideoListListener != null) {
                showControllerView();
                mVideoListListener.show(AppVideoView.this);
            }
        }

        @Override
        public void onProgressChange(int progress) {
            if (mOnVideoStateListener != null) {
                mOnVideoStateListener.onProgressChange(progress);
            }
        }

        @Override
        public void play() {
            // Outside a playback state only mTargetState changes, and onStart is still reported to
            // the host.
            if (isInPlaybackState()) {
                mVideoView.resume();
                mVideoState = STATE_PLAYING;
            }
            mTargetState = STATE_PLAYING;
            if (mOnVideoStateListener != null) {
                mOnVideoStateListener.onStart();
            }
        }

        @Override
        public void pause() {
            Log.i("info", "mVideoState:" + mVideoState);
            Toast.makeText(getContext(),"MediaControllerListener中Pause()",Toast.LENGTH_LONG).show();
            Log.i("info", "==================视频播放停止=============");
            // Pauses only when the player is actually playing; mTargetState and onPause are
            // updated either way.
            if (isInPlaybackState()) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    mVideoState = STATE_PAUSED;
                }
            }
            mTargetState = STATE_PAUSED;
            if (mOnVideoStateListener != null) {
                mOnVideoStateListener.onPause();
            }
        }

        @Override
        public void playNext() {
            if (mOnVideoStateListener != null) {
                mOnVideoStateListener.onPlayNext();
            }
        }
    }


    public void UpVolume(int vol)
    {
        mVolumeView.show(vol);

    }

    public void MinsVolume(int vol)
    {
        mVolumeView.showMins(vol);
    }

    private class PreparedListener implements IMediaPlayer.OnPreparedListener {

        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Stores PREPARED and the video size, and seeks to any saved position before the
            // host's listener sees the event.
            mVideoState = STATE_PREPARED;
            mVideoWidth = iMediaPlayer.getVideoWidth();
            mVideoHeight = iMediaPlayer.getVideoHeight();
            // mSeekWhenPrepared isn't cleared after seeking, so a later prepare seeks to the same
            // position until recordVideoProgress stores another value; CompletionListener stores
            // 0.
            if (mSeekWhenPrepared != 0) {
                mVideoView.seekTo(mSeekWhenPrepared);
            }

            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(iMediaPlayer);
            }
        }
    }

    private class CompletionListener implements IMediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            mVideoState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            // Recording 0 resets both the seek-on-prepare value and the App progress, so the next
            // prepare or reagainStart begins from the start.
            recordVideoProgress(0);
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(iMediaPlayer);
            }
        }

    }

    private class ErrorListener implements IMediaPlayer.OnErrorListener {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            mVideoState = STATE_ERROR;
            mTargetState = STATE_ERROR;

            // True only when a host listener exists and itself returns true; with none set the
            // error is reported to the player as unhandled.
            return mOnErrorListener != null && mOnErrorListener.onError(iMediaPlayer, what, extra);
        }
    }

    private class InfoListener implements IMediaPlayer.OnInfoListener {

        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            if( mOnInfoListener != null){
                mOnInfoListener.onInfo( iMediaPlayer,what ,extra);
            }
            // Always false, whatever the host listener does.
            return false;
        }
    }

    private class BufferingUpdateListener implements IMediaPlayer.OnBufferingUpdateListener {

        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate( iMediaPlayer, percent);
            }
        }
    }

    private class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {

        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete( iMediaPlayer);
            }
        }
    }

    /**
     * Events on the video surface go to the gesture detector; events that reach the top bar or
     * controller themselves are reported as handled by returning true.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.video_view) {
            return mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Counts entries whose save path exists and compares with the list size, so an empty list
     * counts as complete.
     */
    private boolean isAllTsExist(ArrayList<DownloadVideoService.DownloadInfo> infos){
        int sum = 0;
        for(DownloadVideoService.DownloadInfo info : infos){
            if(FileUtil.isDirExist(info.getSavePath()))
                sum++;
        }
        Log.i("info", "是否sum:"+sum);
        Log.i("info", "是否size:"+infos.size());
        return sum == infos.size();
    }

    //判断是否是离线播放
    private boolean isLocalPlay(){

        final String cacheDir = Constants.Paths.VIDEO_CACHE_PATH;
        String m3u8FilePath = cacheDir + AppUtil.getM3u8FileNameFromUrl(mVideoPath);

        Log.i("info", "文件夹是否存在："+FileUtil.isDirExist(cacheDir));
        Log.i("info", "m3u8文件是否存在："+AppUtil.getM3u8FileNameFromUrl(mVideoPath) + ":" +FileUtil.isDirExist(m3u8FilePath));

        // Offline playback needs the cache directory, the cached playlist and every segment it
        // lists; any missing piece leads to online playback.
        if(FileUtil.isDirExist(cacheDir) && FileUtil.isDirExist(m3u8FilePath)){

            ArrayList<DownloadVideoService.DownloadInfo> infos = AppUtil.getDownloadListFromM3u8(m3u8FilePath);
            return isAllTsExist(infos);
        }
        return false;
    }

    /**
     * Holds the running playlist download; each loadDataSources call replaces it, and both
     * callbacks cancel it and set it to null.
     */
    private HttpHandler handler= null;
    /**
     * Allows one re-download of the playlist per playback; reset in InitDataSourcePrepareAsync.
     */
    private boolean mPlaylistRetried = false;
    //加载在线源文件
    private void loadDataSources(){

        final String cacheDir = Constants.Paths.VIDEO_CACHE_PATH;
        // The service is given m3u8FilePath, built with getM3u8FileNameFromUrl, while the download
        // is written to realPath, built with getFileNameFromPath.
        final String m3u8FilePath = cacheDir + AppUtil.getM3u8FileNameFromUrl(mVideoPath);
        final String m3u8FileName = AppUtil.getFileNameFromPath(mVideoPath);
        final String realPath = cacheDir + m3u8FileName;


        // The two flags ask xUtils to resume a partly downloaded file and not to rename it from
        // the response.
        handler = new HttpUtils().download(mVideoPath, realPath, true, false, new RequestCallBack<File>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // The handle is dropped before any retry, so the recursive loadDataSources call
                // stores a fresh one.
                handler.cancel(true);
                handler = null;
                // With the network up, a playlist already on disk is handed to
                // DownloadSourcesService; without one, the download is started again once per
                // playback, with no delay.
                if(NetworkUtil.networkAvailable(getContext())){
                    if(FileUtil.isDirExist(m3u8FilePath)){
                        Intent serviceIntent = new Intent(getContext(), DownloadSourcesService.class);
                        ArrayList<DownloadVideoService.DownloadInfo> infos = AppUtil.getDownloadListFromM3u8(m3u8FilePath);
                        serviceIntent.putExtra("task_infos",infos);
                        serviceIntent.putExtra("m3u8_path",m3u8FilePath);
                        getContext().startService(serviceIntent);
                    }else if(!mPlaylistRetried){
                        mPlaylistRetried = true;
                        loadDataSources();
                    }
                }else {
                    // The toast and finish are posted to the video view so they run on its UI
                    // thread; without network the hosting activity is closed.
                    mVideoView.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(),getContext().getString(R.string.error_network_unavailable),Toast.LENGTH_SHORT).show();
                            if(getContext() instanceof Activity){
                                ((Activity) getContext()).finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The segment list is parsed from the cached playlist and handed to
                // DownloadSourcesService together with the playlist path.
                Intent serviceIntent = new Intent(getContext(), DownloadSourcesService.class);
                ArrayList<DownloadVideoService.DownloadInfo> infos = AppUtil.getDownloadListFromM3u8(m3u8FilePath);
                serviceIntent.putExtra("task_infos",infos);
                serviceIntent.putExtra("m3u8_path",m3u8FilePath);
                getContext().startService(serviceIntent);

                handler.cancel(true);
                handler = null;
            }
        });


    }

    private void seekVideoTo(int pos) {
        mVideoView.seekTo(pos);
    }

    /**
     * Installs wrappers that update the view's state before forwarding; the host setters below
     * only replace the forward targets, so they work before or after init.
     */
    private void setMediaPlayerListener() {
        mVideoView.setOnPreparedListener(new PreparedListener());
        mVideoView.setOnCompletionListener(new CompletionListener());
        mVideoView.setOnErrorListener(new ErrorListener());
        mVideoView.setOnInfoListener(new InfoListener());
        mVideoView.setOnBufferingUpdateListener(new BufferingUpdateListener());
        mVideoView.setOnSeekCompleteListener(new SeekCompleteListener());
    }

    /**
     * True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED, and false once stopPlay has
     * cleared mVideoView.
     */
    public boolean isInPlaybackState() {
        return mVideoView != null
                && mVideoState != STATE_ERROR
                && mVideoState != STATE_IDLE
                && mVideoState != STATE_PREPARING;
    }

//*******************************extro method******************************//

    /**
     * 隐藏视频章节按钮
     */
    public void hideControllerChaptersBtn() {
        mMediaController.setChapterTvVisible(false);
    }

    /**
     * 隐藏play_next键的方法
     */
    public void hidePlayNextBtn() {
        mMediaController.hidePlayNextBtn();
    }

    /**
     * 设置视频播放路径
     *
     * @param path 视频路径
     */
    public void setVideoUrl(String path) {
        mVideoPath = path;
    }

    public String getVideoUrl() {
        return mVideoPath;
    }

    public void hasTestPaper(boolean hasTestPaper) {
        mHasTestPaper = hasTestPaper;
    }

    public void stopPlay() {
        // After this, calls that use mVideoView without a null check, such as seekTo, isPlaying or
        // pauseVideo, throw NullPointerException, while getCurrentPosition returns 0.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
            mVideoState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }


    }

    public void resetPlayer() {
        mVideoView.resetNewPlayer();
    }

    public void pause() {
        // Goes through the controller listener, so it shows the same toast and log lines and fires
        // onPause.
        if (mMediaControllerListener != null) {
            mMediaControllerListener.pause();
        }
    }

    /**
     * 设置播放源
     *
     * @param mVideoPath
     */
    public void playVideo(String mVideoPath) {
        // Replaces the source and restarts playback through playVideo().
        this.mVideoPath = mVideoPath;
        playVideo();
    }

    /**
     * 设置视频标题
     *
     * @param title
     */
    public void setVideoTitle(String title) {
        mTopbarView.setVideoTitle(title);
    }


    /**
     * 设置视频时长
     *
     * @param duration
     */
    public void setDuration(int duration) {
        mMediaController.setDuration(duration);
    }

    /**
     * 文件进度显示层
     * @param value
     */
    public void setDuration(String value){
        mMediaController.setDuration(value);
    }


//****************************************************************//

    /**
     * 设置视频章节列表点击事件
     *
     * @param videoListListener
     */
    public void setChaptersOnClickListener(ChaptersOnClickListener videoListListener) {
        mVideoListListener = videoListListener;
    }

    /**
     * 设置OnError监听
     *
     * @param listener
     */
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * 设置OnInfo监听
     *
     * @param listener
     */
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * 获取缓冲进度
     *
     * @param listener
     */
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    /**
     * 设置OnSeekComplete监听
     *
     * @param listener
     */
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /**
     * 设置OnVideoStateListener监听
     *
     * @param listener
     */
    public void setOnVideoStateListener(OnVideoStateListener listener) {
        mOnVideoStateListener = listener;
    }

    /**
     * 设置OnCompletion监听
     *
     * @param listener
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /**
     * 设置OnBackBtn监听
     *
     * @param listener
     */
    public void setOnBackBtnListener(OnBackBtnListener listener) {
        mBackBtnListener = listener;
    }

    /**
     * 设置OnPrepared监听
     *
     * @param listener
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /**
     * Seek to the specific location
     *
     * @param msec the offset in milliseconds from the start to seek to
     */
    public void seekTo(long msec) {
        mVideoView.seekTo(msec);
    }

    public int getCurrentPosition() {
        return mVideoView == null ? 0 : mVideoView.getCurrentPosition();
    }


    public void setVideoControllerDraggable(boolean drag) {
        mMediaController.setVideoControllerDraggable(drag);
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    /**
     * 设置控制层的可用性，当设置为false时，用户将无法控制播放
     *
     * @param enable
     */
    public void setVideoControllerEnable(boolean enable) {
        mMediaController.setOnEnable(enable);
    }

    /**
     * 显示控制层
     */
    public void showControllerView() {
        mMediaController.show();
    }

    /**
     * 暂停播放视频
     */
    public void pauseVideo(){
        // Marks a deliberate pause so handler message 1 won't restart playback; unlike the
        // controller's pause it skips the playback-state check and calls mVideoView directly.
        isTestPaper = true;

        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mVideoState = STATE_PAUSED;
        }

        mTargetState = STATE_PAUSED;

        if (mOnVideoStateListener != null) {
            mOnVideoStateListener.onPause();
        }
    }

    public void playTempM3u8(){
        // Must follow createTempM3u8, which writes the file opened here.
        mVideoView.setVideoPath(Constants.Paths.VIDEO_TEMP_PATH + "temp.m3u8");
        mVideoView.start();
    }

    //继续播放当前视频
    public void restart(){
        // Clears the flag set by pauseVideo, so the stall check can restart playback again.
        isTestPaper = false;
        if (isInPlaybackState()) {
            mVideoView.start();
            mVideoState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
        if(mOnVideoStateListener != null){
            mOnVideoStateListener.onStart();
        }
    }

    //从记录的进度继续播放当前视频
    public void reagainStart(){
        // Seeks to the position last stored by recordVideoProgress in the App singleton; outside a
        // playback state nothing is seeked and only mTargetState and the listener change.
        if (isInPlaybackState()) {
            mVideoView.seekTo(App.getInstance().getCurrentProgress());
            mVideoView.start();
            mVideoState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
        if(mOnVideoStateListener != null){
            mOnVideoStateListener.onStart();
        }
    }

    //记录当前播放进度
    public void recordCurrentVideoProgress() {
        recordVideoProgress(getCurrentPosition());

    }

    /**
     * Stores the position locally for the next PreparedListener seek and in the App singleton,
     * which reagainStart reads.
     */
    public void recordVideoProgress(int progress) {
        //记录进度值
        mSeekWhenPrepared = progress;
        App.getInstance().setCurrentProgress(mSeekWhenPrepared);
    }

    //控制音量
    public void controlVolume(int vol){
        mVolumeView.show(vol);
    }


//**************************************************************//

    /**
     * 视频播放状态监听
     */
    public interface OnVideoStateListener {

        /**
         * 视频处于播放状态
         */
        void onStart();

        /**
         * 视频处于暂停状态
         */
        void onPause();

        /**
         * 播放下一个视频
         */
        void onPlayNext();

        /**
         * Receives the controller's progress value unchanged.
         */
        void onProgressChange(int progress);
    }

    /**
     * 视频章节点击监听
     */
    public interface ChaptersOnClickListener {
        void show(View v);
    }

    /**
     * BackButton
     */
    public interface OnBackBtnListener {
        void onClicked();
    }


    /**
     * Polls isPlaying every 500 ms while isRunning is true and asks the handler for a restart when
     * playback has stopped. After two playing polls count is 2; a stopped poll then sends message
     * 1 and resets count to 0; the next two stopped polls take the else branch and raise count to
     * 2, so a third stopped poll sends again, about every 1.5 s while playback stays stopped.
     */
    private class stateThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (isRunning) {
                boolean isplay = isPlaying();
                Log.i("info", "是否正在播放：" + isplay);
                if (!isplay && count > 1 && !isSelectChapter) {
                    //说明播放停止，但不是selectChapter导致的
                    if (isContinue) {
                        count = 0;
                        isContinue = false;
                        mhandler.sendMessage(mhandler.obtainMessage(1));
                    }
                } else {
                    count++;
                    isContinue = true;
                }
                try {

                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void stopListenePlayState() {
        // Clearing isRunning ends the poll loop after its current sleep; setting isSelectChapter
        // also makes any queued message 1 return early, and no method in this class clears it
        // again.
        isRunning = false;
        stateThread = null;
        isContinue = false;
        isSelectChapter = true;
    }
}
