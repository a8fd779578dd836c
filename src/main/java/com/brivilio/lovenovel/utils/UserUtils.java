/*
 * Stores the reader account's token and uid as strings in ShareUitls' settings file. Both getters
 * return an empty string when nothing is stored, and isLogin depends on the token only, so a
 * stored uid without a token still counts as logged out.
 */
package com.brivilio.lovenovel.utils;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 用户登录信息: the reader account's token and uid. Logged in means a token is stored.
 */
public class UserUtils {
    private static final String TOKEN = "token";
    private static final String UID = "uid";

    public static boolean isLogin(Activity activity) {
        return !TextUtils.isEmpty(getToken(activity));
    }

    public static String getToken(Activity activity) {
        return ShareUitls.getString(activity, TOKEN, "");
    }

    public static String getUID(Activity activity) {
        return ShareUitls.getString(activity, UID, "");
    }

    public static void putToken(Activity activity, String token) {
        ShareUitls.putString(activity, TOKEN, token);
    }

    public static void putUID(Activity activity, String uid) {
        ShareUitls.putString(activity, UID, uid);
    }
}
