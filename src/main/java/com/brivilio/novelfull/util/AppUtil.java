/*
 * Static helpers for cache cleanup, the course download service, m3u8 video playlists, app version
 * lookup, recursive file deletion, image download and phone-number checks. downloadM3u8 fetches a
 * playlist on a worker thread into the video cache directory, and getDownloadListFromM3u8 turns
 * that local copy into per-segment download entries whose save paths sit in the same directory.
 * clearCache removes the app file directory through deleteFile and clears download records, while
 * isLocalVideo needs both the file and a success record.
 */
package com.brivilio.novelfull.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.config.UserConfig;
import com.brivilio.novelfull.db.helper.DownloadHelper;
import com.brivilio.novelfull.http.Downloader;
import com.brivilio.novelfull.service.DownloadCourseService;
import com.brivilio.novelfull.service.DownloadVideoService;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
    /**
     * 清楚APP缓存
     */
    public static void clearCache(Context context) {
        AppUtil.deleteFile(AppConfig.getAppFilePath());
        DownloadHelper.getInstance().delete();
    }


    public static void downloadCourse(Context context) {
        UserConfig config = new UserConfig(context);
        downloadCourse(context, config);
    }

    public static void downloadCourse(Context context, UserConfig config) {
        // The service starts only when App reports that course downloading is allowed for this
        // user configuration; otherwise nothing happens.
        if (App.getInstance().isDownloadCourse(config)) {
            context.startService(new Intent(context, DownloadCourseService.class));
        }
    }

    /**
     * 停止下载课程
     */
    public static void stopDownloadCourseService(Context context) {
        context.stopService(new Intent(context, DownloadCourseService.class));
    }


    /**
     * 下载远程m3u8文件
     *
     * @param m3u8Url
     */
    public static void downloadM3u8(final String m3u8Url, final Downloader.OnProgressUpdateListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String localFile;
                try {
                    localFile = Constants.Paths.VIDEO_CACHE_PATH + getM3u8FileNameFromUrl(m3u8Url);
                    // Mode rwd opens the file for reading and writing and writes content updates
                    // to storage synchronously; a missing cache directory raises
                    // FileNotFoundException, which is only logged.
                    RandomAccessFile ossFile = new RandomAccessFile(new File(localFile), "rwd");
                    new Downloader().downloadFile(m3u8Url, ossFile, 0, 3, listener);
                } catch (FileNotFoundException e) {
                    MyLog.e("file not found:" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 获取m3u8文件名称
     *
     * @param url
     * @return
     */
    public static String getM3u8FileNameFromUrl(String url) {
        // Takes everything after the last slash, so a URL ending in /list.m3u8 gives list.m3u8,
        // and a string with no slash comes back whole.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 从本地m3u8文件生成下载列表
     *
     * @param m3u8File
     * @return
     */
    public static ArrayList<DownloadVideoService.DownloadInfo> getDownloadListFromM3u8(String m3u8File) {
        ArrayList<DownloadVideoService.DownloadInfo> downloadInfos = null;
        String line = null;
        String duration = null;
        InputStream is = null;
        try {
            File m3u8 = new File(m3u8File);
            downloadInfos = new ArrayList<DownloadVideoService.DownloadInfo>();
            is = new FileInputStream(m3u8);
            BufferedReader bReader = new BufferedReader(new InputStreamReader(is));
            while ((line = bReader.readLine()) != null) {
                // Every #EXTINF tag is followed by the segment line it describes, so that next
                // line is read here instead of in the outer loop.
                if (line.contains("#EXTINF")) {
                    // Keeps the text between the first colon and the final character, so
                    // #EXTINF:10.0, yields 10.0.
                    duration = (line).substring(line.indexOf(':') + 1, line.length() - 1);
                    // If the tag is the last line this is null, and the resulting exception is
                    // caught below, returning the entries collected so far.
                    line = bReader.readLine();

                    line.startsWith("file://");
                    if (!line.contains(".ts")) {
                        continue;
                    }

                    String fileName = getFileNameFromPath(line);
                    // For a segment line seg1.ts the file is saved under the cache path as seg1
                    // and fetched from the fixed host as seg1.ts; a line containing slashes keeps
                    // its directories in the save path but only the last part in the URL.
                    String name = getFileName(line);
                    DownloadVideoService.DownloadInfo info = new DownloadVideoService.DownloadInfo();
                    info.setDuration(duration);
                    info.setSavePath(Constants.Paths.VIDEO_CACHE_PATH + name);
                    info.setDownUrl("http://video.example/" + fileName);
                    downloadInfos.add(info);
                }
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        // A failed read still returns the partial list, and a missing file gives an empty one
        // because the list is created before the stream is opened.
        return downloadInfos;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    public static String getFileNameFromPath(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileName(String path) {
        // Cuts at the last dot; a path with no dot makes substring receive -1 and throw
        // StringIndexOutOfBoundsException.
        return path.substring(0, path.lastIndexOf('.'));
    }

    /**
     * 获取APP包信息
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when the lookup throws; getVersionCode and getVersionName read fields
        // straight from the result, so they would then throw NullPointerException.
        return pi;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * 判断视频是否已下载到本地
     */
    public static boolean isLocalVideo(int videoId) {
        String videoPath = AppConfig.getVideoPath(videoId);
        MyLog.d("the local video path = " + videoPath);
        // Requires both the file on disk and a success record from DownloadHelper for this video
        // id.
        return new File(videoPath).exists() && DownloadHelper.getInstance().downloadSucceed(videoId);
    }


    private static void deleteFile(File f) {
        if (f.isFile()) {
            f.delete();
            return;
        }
        // Children are deleted first because File.delete fails on a non-empty directory; listFiles
        // returns null on an I/O error, in which case only the directory delete is tried.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null || files.length == 0) {
                f.delete();
            } else {
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
                f.delete();
            }
        }
    }

    public static void deleteFile(String filePath) {
        deleteFile(new File(filePath));
    }

    public static Bitmap getBitmapAndWrite(String url) throws IOException {
        HttpURLConnection connection = null;
        URL mURL = null;
        Bitmap bitmap = null;

        mURL = new URL(url);
        connection = (HttpURLConnection) mURL.openConnection();
        connection.setDoInput(true);
        connection.connect();

        InputStream in = null;
        BufferedOutputStream out = null;
        File file = null;
        try {
            in = connection.getInputStream();
            file = FileUtil.getCacheFile(url);
            out = new BufferedOutputStream(new FileOutputStream(file));

            // Copies the response in 1 KB chunks into the cache file chosen by
            // FileUtil.getCacheFile; the bitmap is decoded from that file afterwards, not from the
            // network stream.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }

            in.close();
            out.close();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            connection.disconnect();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // Decodes the full image; decodeFile returns null when the saved bytes are not a supported
        // image.
        bitmap = BitmapFactory.decodeFile(file.getCanonicalPath(), options);

        return bitmap;
    }

    /**
     * 判断中国手机是否有效
     *
     * @param phone
     * @return
     */
    public static boolean isPhoneNumberValid(String phone) {
        boolean isValid = false;
        // Accepts eleven digits grouped 3-3-5 or 3-4-4, with optional parentheses around the first
        // group and one optional hyphen or space between groups; 138-1234-5678 and (138) 1234 5678
        // match, while the ten-digit 1381234567 does not.
        String expression = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$";
        String expression2 = "^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$";
        CharSequence inputStr = phone;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        Pattern pattern2 = Pattern.compile(expression2);
        Matcher matcher2 = pattern2.matcher(inputStr);
        if (matcher.matches() || matcher2.matches()) {
            isValid = true;
        }
        return isValid;
    }

}
