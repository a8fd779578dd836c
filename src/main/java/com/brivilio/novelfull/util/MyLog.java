/*
 * Static logging shortcuts that send debug, info and error messages to Android's Log under one
 * fixed tag.
 */
package com.brivilio.novelfull.util;

import android.util.Log;

/**
 * 日志工具,统一tag输出
 */
public class MyLog {
    private static final String TAG = "novelfull";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
