/*
 * Reports connectivity as a code read from the system ConnectivityManager's active NetworkInfo;
 * networkAvailable only tests that code against 0.
 */
package com.brivilio.novelfull.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态。连接类型: 0 无网络, 1 移动网络等, 2 wifi
 */
public class NetworkUtil {

    public static boolean networkAvailable(Context context) {
        return getConnectionType(context) != 0;
    }

    public static int getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return getConnectionType(manager.getActiveNetworkInfo());
    }

    public static int getConnectionType(NetworkInfo info) {
        // A null info, meaning no active network, and a known but disconnected network both give
        // 0; every connected non-wifi type, not only mobile, gives 1.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
    }
}
