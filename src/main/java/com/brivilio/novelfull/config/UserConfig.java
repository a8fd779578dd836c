/*
 * Stores three on/off user preferences in a SharedPreferences file chosen per user id:
 * notifications, video play and course cache. When a key has not been written yet, its getter
 * falls back to a boolean resource. Each setter writes one key and saves with commit, which blocks
 * until the file is written. clear removes every key, and the getters then return the resource
 * defaults again.
 */
package com.brivilio.novelfull.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.R;

/**
 * 用户个人喜好设置,以sp形式缓存
 */

public class UserConfig {

    private static final String CONFIG = "_config.xml";
    private static final String RECV_NOTIFICATIONS = "recv_notifications";
    private static final String VIDEO_PLAY = "video_play";
    private static final String COURSE_CACHE = "course_cache";

    private Context mContext;
    private SharedPreferences mPreferences;

    public UserConfig(Context context) {
        mContext = context;
        // The file name is the value from App.getInstance().getUid() followed by "_config.xml".
        // For a uid of 42 it becomes 42_config.xml, so each id keeps its own settings.
        mPreferences = mContext.getSharedPreferences(
                App.getInstance().getUid() + CONFIG, Context.MODE_PRIVATE);
    }

    private boolean getDefaultBool(int resId) {
        return mContext.getResources().getBoolean(resId);
    }

    public void clear() {
        mPreferences.edit().clear().commit();
    }

    public boolean isCourseCache() {
        return mPreferences.getBoolean(COURSE_CACHE, getDefaultBool(R.bool.course_cache));
    }

    public boolean isRecvNotification() {
        return mPreferences.getBoolean(RECV_NOTIFICATIONS, getDefaultBool(R.bool.recv_notification));
    }

    public boolean isVideoPlay() {
        return mPreferences.getBoolean(VIDEO_PLAY, getDefaultBool(R.bool.video_play));
    }

    public void setCourseCacheConfig(boolean isCourseCache) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(COURSE_CACHE, isCourseCache);
        editor.commit();
    }

    public void setNotificationsConfig(boolean isRecvNotification) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(RECV_NOTIFICATIONS, isRecvNotification);
        editor.commit();
    }

    public void setVideoPlayConfig(boolean isVideoPlay) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(VIDEO_PLAY, isVideoPlay);
        editor.commit();
    }

}
