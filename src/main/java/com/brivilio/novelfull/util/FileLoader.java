/*
 * Downloads a list of segments one after another with the xUtils HttpUtils client, saving each
 * into the video cache under the last part of its URL. Each finished request, whether it succeeds
 * or fails, advances the static index loadedSum and starts the next download. After the last one,
 * a completion broadcast is sent and the index is reset to 0. LoadFileTask is called once to begin
 * and needs a non-empty list.
 */
package com.brivilio.novelfull.util;

import android.content.Context;
import android.content.Intent;

import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.service.DownloadVideoService;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;

public class FileLoader {
	private Context context;
	private ArrayList<DownloadVideoService.DownloadInfo> infos;
	private HttpHandler handler = null;
	private String VIDEO_CACHE_PATH = Constants.Paths.VIDEO_CACHE_PATH;
	/**
	 * This is static, so every FileLoader shares it; it holds the index of the next segment to
	 * fetch.
	 */
	public static int loadedSum = 0;

	public FileLoader(Context context, ArrayList<DownloadVideoService.DownloadInfo> infos) {
		this.context = context;
		this.infos = infos;
	}

	private String getFileNameFromPath(String filePath) {
		return filePath.substring(filePath.lastIndexOf('/') + 1);
	}

	public void LoadFileTask() {
		HttpUtils http = new HttpUtils();
		String fileNameFromPath = getFileNameFromPath(infos.get(loadedSum)
				.getDownUrl());
		String localPath = VIDEO_CACHE_PATH + fileNameFromPath;
		handler = http.download(infos.get(loadedSum).getDownUrl(), localPath,
				true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
				false, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
				new RequestCallBack<File>() {
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						loadedSum++;
						handler.cancel(true);
						handler = null;
						if (loadedSum == infos.size()) {
							context.sendBroadcast(new Intent(
									"com.brivilio.novelfull.loadcomplete"));
							loadedSum = 0;
						} else {
							LoadFileTask();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A failed segment is counted like a success and is not retried; with 3
						// segments, the third callback of either kind sends the broadcast.
						loadedSum++;
						handler.cancel(true);
						handler = null;
						if (loadedSum == infos.size()) {
							context.sendBroadcast(new Intent(
									"com.brivilio.novelfull.loadcomplete"));
							loadedSum = 0;
						} else {
							LoadFileTask();
						}
					}
				});
	}
}
