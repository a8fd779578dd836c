/*
 * Downloads a list of files one after another, taken from the DownloadVideoService.DownloadInfo
 * parcelables in the start Intent under TASK_INFOS. Each file is saved in the video cache
 * directory under the last segment of its URL. It is then handed to EncryptHelper under the same
 * path without its extension, and FileUtil.deleteVideoFiles is called. loadedSum is the index of
 * the next file to fetch; success and failure both advance it. After the last file, a completion
 * broadcast is sent and the service stops itself. A new start with a non-empty list cancels the
 * current transfer and restarts from index 0.
 */
package com.brivilio.novelfull.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.util.EncryptHelper;
import com.brivilio.novelfull.util.FileUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;

/**
 * 下载课程的视频文件相关联的文件/文件夹
 */
public class DownloadSourcesService extends Service
{
    public static final String TASK_INFOS = "task_infos";
    private static final String VIDEO_CACHE_PATH = Constants.Paths.VIDEO_CACHE_PATH;
    public static final String M3U8_PATH = "m3u8_path";
    private ArrayList<DownloadVideoService.DownloadInfo> infos;
    /**
     * Static, so the value outlives a single service instance; onDestroy and each new task list
     * reset it to 0.
     */
    private static int loadedSum = 0;
    /**
     * Holds the running transfer so a new task list or onDestroy can cancel it.
     */
    private HttpHandler handler = null;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (handler != null)
        {
            handler.cancel(true);
            handler = null;
        }
        loadedSum = 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            // Replaces the previous list. A missing or empty list leaves any running download
            // untouched.
            infos = intent.getParcelableArrayListExtra(TASK_INFOS);
            if (infos != null && infos.size() != 0)
            {
                if (handler != null)
                {
                    handler.cancel(true);
                    handler = null;
                }
                loadedSum = 0;
                LoadFileTask();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void LoadFileTask()
    {
        HttpUtils httpUtils = new HttpUtils();
        // Requires loadedSum < infos.size(); the callbacks below stop the chain once it reaches
        // the size.
        String saveFile = infos.get(loadedSum).getDownUrl();
        // For example, a URL ending in "/a/b/clip.ts" is saved as VIDEO_CACHE_PATH + "clip.ts".
        saveFile = VIDEO_CACHE_PATH + getFileNameFromPath(saveFile);
        final String savepath = saveFile;
        // In the xUtils download call, true enables resuming a partial file and false turns off
        // automatic renaming, so the file lands exactly at savepath.
        handler = httpUtils.download(infos.get(loadedSum).getDownUrl(), savepath, true,
            false,
            new RequestCallBack<File>()
            {
                @Override
                public void onSuccess(ResponseInfo<File> responseInfo)
                {
                    loadedSum++;
                    handler.cancel(true);
                    handler = null;
                    // The encryption target drops the extension: ".../clip.ts" becomes ".../clip".
                    EncryptHelper.doEncryptFile(savepath, getFileName(savepath));
                    FileUtil.deleteVideoFiles();

                    if (loadedSum == infos.size())
                    {
                        sendBroadcast(new Intent("com.brivilio.novelfull.loadcomplete"));
                        loadedSum = 0;
                        // Stopping the service runs onDestroy, which resets loadedSum again.
                        stopCurrentService(getBaseContext());
                    }
                    else
                    {
                        LoadFileTask();
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg)
                {
                    // A failed file is counted like a finished one, so the completion broadcast
                    // does not mean every file arrived.
                    loadedSum++;
                    handler.cancel(true);
                    handler = null;
                    if (loadedSum == infos.size())
                    {
                        sendBroadcast(new Intent("com.brivilio.novelfull.loadcomplete"));
                        loadedSum = 0;
                        stopCurrentService(getBaseContext());
                    }
                    else
                    {
                        LoadFileTask();
                    }
                }
            });
    }

    private static void stopCurrentService(Context context)
    {
        Intent intent = new Intent(context, DownloadSourcesService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.stopService(intent);
    }

    private String getFileNameFromPath(String path)
    {
        // If there is no '/', lastIndexOf returns -1, start becomes 0 and the whole string is
        // returned.
        int start = path.lastIndexOf('/') + 1;
        return path.substring(start);
    }

    private String getFileName(String url)
    {
        // A path without a '.' makes lastIndexOf return -1, and substring(0, -1) throws.
        return url.substring(0, url.lastIndexOf('.'));
    }
}
