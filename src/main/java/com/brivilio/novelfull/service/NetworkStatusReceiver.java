/*
 * For a logged-in user, reacts to connectivity broadcasts by updating the app-wide NetworkStatus
 * and starting or stopping background downloads. A new connection, or a change to type 2 while
 * connected, starts the course download through AppUtil. Losing a type-2 connection sends
 * local.CLEAN_DOWNLOAD, which empties the video download queue. Every path changes the shared
 * NetworkStatus, so its stored type decides how the next broadcast is handled.
 */
package com.brivilio.novelfull.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivilio.novelfull.App;
import com.brivilio.novelfull.config.UserConfig;
import com.brivilio.novelfull.util.AppUtil;
import com.brivilio.novelfull.util.MyLog;
import com.brivilio.novelfull.util.NetworkUtil;

public class NetworkStatusReceiver extends BroadcastReceiver {
    private void startLoadCourse(Context context) {
        AppUtil.downloadCourse(context, new UserConfig(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        App app = App.getInstance();
        if (!app.isLogin()) {
            MyLog.d("not login");
            return;
        }
        
        // Defaults to false when the broadcast lacks the extra.
        boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        NetworkStatus networkStatus = app.getNetworkStatus();
        MyLog.d("action = " + intent.getAction() + ",  flag = " + noConnectivity + ", NetWorkStatus = " + networkStatus.toString());
        
        // Any other action, or a broadcast reporting no connectivity, goes to the disconnect
        // branch below.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && !noConnectivity) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // Already connected, so only a type change counts. For example, a stored type other
            // than 2 followed by a new type of 2 starts the download once, and repeat broadcasts
            // with the same type do nothing.
            if (info != null && networkStatus.isConnected()) {
                int type = NetworkUtil.getConnectionType(info);
                if (type != networkStatus.getNetworkType()) {
                    networkStatus.setNetworkType(type);
                    switch (type) {
                        case 2: // wifi
                            MyLog.d("当前网络为wifi，开启课程缓存服务");
                            if (App.getInstance().isLogin()) {
                                startLoadCourse(context);
                            }
                            break;
                    }
                    
                }
                
            } else {
                // Reached when not yet marked connected or when there is no active network info;
                // an available network starts the download whatever its type.
                if (info != null && info.isAvailable()) {
                    networkStatus.setConnected(true);
                    networkStatus.setNetworkType(NetworkUtil.getConnectionType(info));
                    MyLog.d("建立网络连接 " + networkStatus.toString());
                    startLoadCourse(context);
                } else {
                    MyLog.d("没有网络");
                    networkStatus.clear();
                }
            }
        } else {
            MyLog.d("网络连接断开！");
            // Stop queued downloads when the lost connection was wifi
            if (networkStatus.getNetworkType() == 2) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("local.CLEAN_DOWNLOAD"));
            }
            // The reset comes after the check, because clear sets the type to -1 and would hide
            // the wifi case.
            networkStatus.clear();
        }
    }
}
