/*
 * Reports whether the device has a connected active network, asking ConnectivityManager through
 * the given activity. A null activity, a missing service or no active network all give false.
 */
package com.brivilio.lovenovel.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class InternetUtils {
    public static boolean internet(Activity activity) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
