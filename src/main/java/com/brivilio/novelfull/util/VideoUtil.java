/*
 * Starts and stops DownloadCourseService through explicit intents and checks whether a section's
 * video is available offline by combining a file check at the AppConfig path with the
 * DownloadHelper record.
 */
package com.brivilio.novelfull.util;

import android.content.Context;
import android.content.Intent;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.config.AppConfig;
import com.brivilio.novelfull.config.UserConfig;
import com.brivilio.novelfull.db.helper.DownloadHelper;
import com.brivilio.novelfull.service.DownloadCourseService;

import java.io.File;

public class VideoUtil {

    /**
     * 是否启动后台下载服务
     *
     * @param context
     */
    public static void downloadCourse(Context context, UserConfig userConfig) {
        // The service starts only when App decides that downloading applies to this user
        // configuration; otherwise the call does nothing.
        if (App.getInstance().isDownloadCourse(userConfig)) {
            Intent intent = new Intent(context, DownloadCourseService.class);
            context.startService(intent);
        }
    }

    /**
     * 本地是否存在视频
     *
     * @param sectionId
     */
    public static boolean isLocalVideo(int sectionId) {
        String path = AppConfig.getVideoPath(sectionId);
        MyLog.d("the local video path = " + path);
        File file = new File(path);
        // A file at the path is not enough on its own; DownloadHelper must also report that the
        // section's download succeeded.
        return file.exists() && DownloadHelper.getInstance().downloadSucceed(sectionId);


    }

    public static void stopDownloadCourseService(Context context) {
        Intent intent = new Intent(context, DownloadCourseService.class);
        context.stopService(intent);
    }


}
