/*
 * Writes info-level log lines and shows short toasts. String.valueOf turns a null message into the
 * text "null" instead of throwing. ToashError and ToashSuccess both go through show, which drops a
 * null activity or message and posts the toast with runOnUiThread; on the UI thread that runs at
 * once, elsewhere it is queued.
 */
package com.brivilio.lovenovel.ui.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * 提示和日志. Toasts are shown on the activity's UI thread, whatever thread asks.
 */
public class MyToash {
    private static final String TAG = "lovenovel";

    public static void Log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void Log(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void Log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void ToashError(Activity activity, String msg) {
        show(activity, msg);
    }

    public static void ToashSuccess(Activity activity, String msg) {
        show(activity, msg);
    }

    private static void show(final Activity activity, final String msg) {
        if (activity == null || msg == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
