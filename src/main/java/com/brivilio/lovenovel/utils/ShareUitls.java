/*
 * Reads and writes boolean, string and int settings in one private SharedPreferences file, looked
 * up again through the context on each call. Writes use apply, which updates the in-memory copy at
 * once and saves to disk in the background, so a read right after a put sees the new value.
 * Getters return defValue when the key is absent; reading a key stored under another type throws
 * ClassCastException.
 */
package com.brivilio.lovenovel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置 (one SharedPreferences file for the reader's settings and account).
 */
public class ShareUitls {
    private static final String FILE_NAME = "lovenovel_setting";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getSetBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putSetBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
