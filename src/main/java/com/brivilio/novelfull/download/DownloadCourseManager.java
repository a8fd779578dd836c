/*
 * Runs a one-at-a-time video download queue whose records live in the database behind
 * DownloadHelper. start() calls download(), which resumes a record marked loading, or else starts
 * one marked ready if the SD card has room. Success callbacks, and failures with code 416, mark
 * the record succeeded and call download() again, so the queue advances from inside the callbacks.
 * mIsLoading reports whether a download chain is running, and stop() clears it and stops every
 * handler added so far.
 */
package com.brivilio.novelfull.download;

import android.content.Context;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.db.helper.DownloadHelper;
import com.brivilio.novelfull.util.EncryptHelper;
import com.brivilio.novelfull.util.FileUtil;
import com.brivilio.novelfull.util.MyLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadCourseManager {
	/**
	 * Created eagerly at class load, so App.getInstance() must already be usable the first time
	 * this class is touched.
	 */
	private static DownloadCourseManager sManager = new DownloadCourseManager();
	private List<HttpHandler<File>> mHandlers = new ArrayList<HttpHandler<File>>();
	private boolean mIsLoading = false;
	private Context mContext;

	private DownloadCourseManager() {
		mContext = App.getInstance().getApplicationContext();
	}
	
	private void download() {
		final DownloadBo bo = DownloadHelper.getInstance().quaryDownloadState(DownloadBo.DOWNLOAD_STATE.LOADING.ordinal());//检查是否存在正在下载的视频
		if(bo != null) { //如果存在正在下载的课程，继续下载
			startDownload(bo);
			return;
		}
		DownloadBo downloadBo = DownloadHelper.getInstance().quaryDownloadState(DownloadBo.DOWNLOAD_STATE.READAY.ordinal());//检查是否存在准备下载的视频
		if(downloadBo != null) {//存在
			// The video size must be strictly below the free space; an equal value is treated as
			// not enough.
			if(downloadBo.getVideoSize() < FileUtil.getSDCardAvailableStore()) {//SD卡容量是否足够
				startDownload(downloadBo);
			} else {
				mIsLoading = false;
				MyLog.d("SD卡容量不足");
			}
		} else {//不存在
			mIsLoading = false;
			MyLog.d("no video to download");
		}
	}
	
	public static DownloadCourseManager getInstance() {
		return sManager;
	}
	
	private void startDownload(final DownloadBo bo) {
		mIsLoading = true;
		// Persisting LOADING before the request starts means that after a restart, download()
		// resumes this record before any ready one.
		bo.setDownloadState(DownloadBo.DOWNLOAD_STATE.LOADING.ordinal());
		DownloadHelper.getInstance().update(bo);
		MyLog.d(bo.toString());

		String videoUrl = bo.getVideoUrl();
		String filePath = AppConfig.getVideoPath(bo.getVideoId());
		MyLog.d("FilePath = " + filePath);
		// The true flag asks FinalHttp to resume from a partial file at filePath.
		HttpHandler<File> httpHandler = new FinalHttp().download(videoUrl,
				filePath, true, new AjaxCallBack<File>() {
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
										  String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// For any other error code the record stays LOADING and download() is not
						// called, so the queue halts until start() runs again and picks this
						// record up first.
						mIsLoading = false;
						// 416: requested range not satisfiable, the file is already complete
						if (errorNo == 416) {
							bo.setDownloadState(DownloadBo.DOWNLOAD_STATE.SUCCEED.ordinal());
							DownloadHelper.getInstance().update(bo);
							download();
						}
						MyLog.d("errorNo = " + errorNo + ", " + strMsg);
					}

					@Override
					public void onSuccess(File t) {
						EncryptHelper encryptHelper = new EncryptHelper(mContext);
						encryptHelper.encrypt("");
						MyLog.i("加密成功..............." + bo.getVideoId());
						bo.setDownloadState(DownloadBo.DOWNLOAD_STATE.SUCCEED.ordinal());
						DownloadHelper.getInstance().update(bo);
						// Chains straight to the next queued record.
						download();
					}
				});
		// Handlers are never removed from this list, so stop() also calls stop() on handlers of
		// downloads that have already finished.
		mHandlers.add(httpHandler);
	}
	
	public boolean isLoading() {
		return mIsLoading;
	}
	
	public void start() {
		download();
	}
	
	public void stop() {
		mIsLoading = false;
		for(int i = 0, l = mHandlers.size(); i < l; i++) {
			mHandlers.get(i).stop();
		}
	}
}
