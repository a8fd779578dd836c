/*
 * Builds the app's file locations under a novelfull folder in external storage: the avatar image
 * and downloaded course videos named by video id.
 */
package com.brivilio.novelfull.config;

import android.net.Uri;

import com.brivilio.novelfull.util.FileUtil;

import java.io.File;

/**
 * 应用文件位置
 */
public class AppConfig {

    public static String getAppFilePath() {
        return FileUtil.getExternalStoragePath() + "/novelfull";
    }

    /**
     * 头像文件,目录不存在时创建
     */
    public static Uri getAvatarPath() {
        File dir = new File(getAppFilePath());
        dir.mkdirs();
        return Uri.fromFile(new File(dir, "avatar.png"));
    }

    /**
     * Video 12 maps to novelfull/course/12.mp4; this method does not create the course folder.
     */
    public static String getVideoPath(int videoId) {
        return getAppFilePath() + "/course/" + videoId + ".mp4";
    }
}
