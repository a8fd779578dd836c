/*
 * Downloads the .ts segments listed in a playlist one at a time and rewrites playlist files so
 * they point at the local copies. onStartCommand reads a list of DownloadInfo items and a playlist
 * path from the intent. It wraps each item in a WorkThread, queues them, and starts the first one
 * if nothing is running. Each WorkThread runs on its own thread, and its completion callback does
 * four things in turn: it rewrites the matching line of the given playlist, optionally appends an
 * entry to a temp playlist, broadcasts local.DOWNLOAD_COMPLETE, and starts the next queued
 * segment. A failed segment is retried on the same WorkThread before the queue moves on, and a
 * local.CLEAN_DOWNLOAD broadcast empties the pending queue without stopping the segment already
 * running.
 */
package com.brivilio.novelfull.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.http.Downloader;
import com.brivilio.novelfull.util.AppUtil;
import com.brivilio.novelfull.util.MyLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Convert a network M3U8 file into a local one, and download video ts files
 * from network.
 */
public class DownloadVideoService extends Service {

    // Intent extra keys
    public static final String TASK_INFOS = "task_infos";
    public static final String M3U8_PATH = "m3u8_path";
    public static final String IS_CLEAR_OTHER_TASK = "is_clear_other_task";
    public static final String IS_ADD_TO_TEMP_FILE = "is_add_to_temp_file";
    /**
     * Replaced by each start command and read by createTasks, so items from earlier commands are
     * not queued a second time.
     */
    private ArrayList<DownloadInfo> mTaskInfos;

    /**
     * Pending segments. Only one runs at a time; the next is polled when the previous task
     * completes or fails for good, so segments finish in queue order.
     */
    private Queue<WorkThread> mTaskQueue;
    // Whether to add the downloaded video path into temp m3u8 file
    private boolean mIsAddToTempFile;
    // Whether a segment download is currently in progress
    private volatile boolean mIsTaskRunning;
    private LocalBroadcastReceiver mReceiver;

    // Add downloaded video path into temp m3u8 file for player
    private void addPathToTempM3u8(DownloadInfo downloadInfo) {
        String tempM3u8FilePath = Constants.Paths.VIDEO_TEMP_PATH + "temp.m3u8";
        String streamcontentAdd = "#EXTINF:" + downloadInfo.getDuration() + ",\r\n"
                + "file://" + downloadInfo.getSavePath() + "\r\n";
        // When the queue is already empty as this segment completes, #EXT-X-ENDLIST follows its
        // entry and closes the playlist after it. If the queue was cleared early, the playlist
        // closes after whichever segment finishes next.
        if (mTaskQueue.size() == 0) {
            streamcontentAdd += "#EXT-X-ENDLIST";
        }
        appendContentToFile(tempM3u8FilePath, streamcontentAdd);
    }

    /**
     * Every item gets the shared playlist path and a new Downloader, because the Downloader is not
     * carried through the Parcel. New tasks go behind any still pending unless onStartCommand
     * cleared the queue first.
     */
    private void createTasks(String m3u8Path) {
        for (DownloadInfo item : mTaskInfos) {
            item.setM3u8Path(m3u8Path);
            item.setDownloader(new Downloader());
            WorkThread task = new WorkThread(item);
            mTaskQueue.offer(task);
        }
    }

    /**
     * Reruns the given WorkThread on a new thread without touching the queue or mIsTaskRunning, so
     * the flag stays true while the same segment is tried again.
     */
    private void executeExactTask(WorkThread work) {
        Thread thread = new Thread(work);
        thread.start();
    }

    /**
     * Synchronized so two finishing threads cannot both poll. It either starts the next segment or
     * marks the service idle when the queue is empty, and idle is what lets a later onStartCommand
     * start work again.
     */
    private synchronized void executeTask() {
        if (!mTaskQueue.isEmpty()) {
            WorkThread task = mTaskQueue.poll();
            mIsTaskRunning = true;
            Thread thread = new Thread(task);
            thread.start();
        } else {
            mIsTaskRunning = false;
        }
    }

    // Replace the first matching ts segment line with the local file path
    private void replacePathInOriginalM3u8(DownloadInfo downloadInfo) {
        String lineStr;
        // Matching is by file name only: for a downUrl ending in /seg3.ts, lineSeg is seg3.ts, and
        // only a line exactly equal to seg3.ts can be replaced.
        int index = downloadInfo.downUrl.lastIndexOf('/');
        String lineSeg = downloadInfo.downUrl.substring(index + 1);
        StringBuffer sb = new StringBuffer();
        boolean isItemReplaceDone = false;
        InputStream is = null;
        try {
            is = new FileInputStream(new File(downloadInfo.getM3u8Path()));
            synchronized (is) {
                BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(is));
                while ((lineStr = bufferedreader.readLine()) != null) {
                    // A line is replaced only if it is not already local, names a .ts file, equals
                    // lineSeg, and no earlier line in this pass was replaced. With duplicates only
                    // the first is rewritten, and all other lines are copied with CRLF endings.
                    if (lineStr.length() > 0 && !lineStr.contains("file://") && lineStr.contains(".ts")
                        && !isItemReplaceDone && lineStr.equals(lineSeg)) {
                        sb.append("file://" + downloadInfo.getSavePath() + "\r\n");
                        isItemReplaceDone = true;
                    } else {
                        sb.append(lineStr + "\r\n");
                    }
                }
                // The whole rebuilt text overwrites the playlist; the close in finally also runs
                // when reading or writing throws.
                write(downloadInfo.getM3u8Path(), sb.toString());
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * FileWriter without the append flag truncates the file first, so this replaces the content;
     * errors are printed, not thrown.
     */
    private void write(String file, String content) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file));
            out.write(content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Append mode adds each call's content to the end of the file, creating it if absent; errors
     * are printed, not thrown.
     */
    public void appendContentToFile(String fileName, String content) {
        FileWriter writer = null;
        try {
            writer = new FileWriter(fileName, true);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The queue must exist before the receiver is registered, because a CLEAN_DOWNLOAD
        // broadcast clears it.
        mTaskQueue = new LinkedList<WorkThread>();
        mReceiver = new LocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mReceiver, new IntentFilter("local.CLEAN_DOWNLOAD"));
    }

    @Override
    public void onDestroy() {
        // Only the receiver is released here; segment threads already started keep running.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as the system may pass when it restarts the service, queues nothing.
        if (intent != null) {
            mTaskInfos = intent.getParcelableArrayListExtra(TASK_INFOS);
            String m3u8Path = intent.getStringExtra(M3U8_PATH);
            boolean shouldClearOtherTasks = intent.getBooleanExtra(IS_CLEAR_OTHER_TASK, false);
            // Defaults to true, so callers must pass false explicitly to skip the temp playlist.
            mIsAddToTempFile = intent.getBooleanExtra(IS_ADD_TO_TEMP_FILE, true);
            if (shouldClearOtherTasks) {
                // Clear the queued task if any
                mTaskQueue.clear();
            }
            // executeTask is called only when idle, because a running chain polls the queue itself
            // each time a segment ends.
            createTasks(m3u8Path);
            if (!mIsTaskRunning) {
                executeTask();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Downloads one segment. The retry count lives in the instance and retries reuse it, so with
     * MAX_RETRY_COUNT at 3 a segment gets at most four attempts before the queue moves on.
     */
    private class WorkThread implements Runnable {
        private DownloadInfo mDownloadInfo;

        private final int MAX_RETRY_COUNT = 3;
        private int mRetryCount = 0;

        public WorkThread(DownloadInfo downloadInfo) {
            mDownloadInfo = downloadInfo;
        }

        @Override
        public void run() {
            mDownloadInfo.getDownloader().setDownload(true);
            RandomAccessFile threadfile = null;
            try {
                // Mode rwd opens the save file for reading and writing, creating it if needed,
                // with content writes sent synchronously to storage.
                threadfile = new RandomAccessFile(new File(mDownloadInfo.getSavePath()), "rwd");
            } catch (FileNotFoundException e1) {
                MyLog.e("create randomaccessfile error:" + e1.getMessage());
                // A file that cannot be opened is skipped without retry, and the queue continues.
                executeTask();
                return;
            }
            int threadCount = 3;
            mDownloadInfo.getDownloader().downloadFile(mDownloadInfo.getDownUrl(), threadfile, 0, threadCount,
                new Downloader.OnProgressUpdateListener() {
                    @Override
                    public void onProgressUpdate(long downloadSize, long downloadLength) {}

                    @Override
                    public void onComplete() {
                        // The playlist files are updated before the broadcast, so listeners see
                        // them changed. executeTask runs last, so only one segment downloads at a
                        // time.
                        getService().replacePathInOriginalM3u8(mDownloadInfo);
                        if (mIsAddToTempFile) {
                            getService().addPathToTempM3u8(mDownloadInfo);
                        }
                        LocalBroadcastManager.getInstance(getBaseContext())
                            .sendBroadcast(new Intent("local.DOWNLOAD_COMPLETE"));
                        executeTask();
                    }

                    @Override
                    public void onError(Exception e) {
                        // delete abnormal file
                        AppUtil.deleteFile(mDownloadInfo.savePath);
                        if (mRetryCount < MAX_RETRY_COUNT) {
                            ++mRetryCount;
                            // The retry runs on a new thread with this same instance, so
                            // mRetryCount keeps counting across attempts.
                            getService().executeExactTask(WorkThread.this);
                        } else {
                            executeTask();
                        }
                    }
                });
        }

        /**
         * Gives the anonymous listener a named reference to the enclosing service.
         */
        final DownloadVideoService getService() {
            return DownloadVideoService.this;
        }
    }

    /**
     * Describes one segment. Only the four strings cross the Parcel, and downloader stays null
     * until createTasks sets it.
     */
    public static class DownloadInfo implements Parcelable {
        String downUrl;
        String savePath;
        String duration;
        String m3u8Path;
        Downloader downloader;

        public String getDownUrl() {
            return downUrl;
        }

        public Downloader getDownloader() {
            return downloader;
        }

        public String getDuration() {
            return duration;
        }

        public String getM3u8Path() {
            return m3u8Path;
        }

        public String getSavePath() {
            return savePath;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }

        public void setDownloader(Downloader downloader) {
            this.downloader = downloader;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setM3u8Path(String m3u8Path) {
            this.m3u8Path = m3u8Path;
        }

        public void setSavePath(String savePath) {
            this.savePath = savePath;
        }

        public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
            // Read order must match the write order in writeToParcel: url, save path, duration,
            // playlist path.
            public DownloadInfo createFromParcel(Parcel source) {
                DownloadInfo p = new DownloadInfo();
                p.setDownUrl(source.readString());
                p.setSavePath(source.readString());
                p.setDuration(source.readString());
                p.setM3u8Path(source.readString());
                return p;
            }

            public DownloadInfo[] newArray(int size) {
                return new DownloadInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.downUrl);
            dest.writeString(this.savePath);
            dest.writeString(this.duration);
            dest.writeString(this.m3u8Path);
        }
    }

    /**
     * Clears only pending segments; the running one finishes and then finds the queue empty.
     */
    private class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("local.CLEAN_DOWNLOAD".equals(intent.getAction())) {
                mTaskQueue.clear();
            }
        }
    }
}
