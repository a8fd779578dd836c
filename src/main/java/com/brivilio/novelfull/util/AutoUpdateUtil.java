/*
 * Decides whether to offer an app update by comparing a server version string with the installed
 * version name. If the server version is newer, it shows an AlertDialog whose update button opens
 * the url through ACTION_VIEW. compareVersion splits both strings on dots, and parse reduces each
 * segment to its digits.
 */
package com.brivilio.novelfull.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * 版本更新: 服务器版本比当前版本新时提示下载
 */
public class AutoUpdateUtil {

    /**
     * @param force          强制更新时对话框不可取消
     * @param showNoUpdate   已是最新版本时是否提示
     */
    public static void update(String version, final Activity activity, final String url, String msg,
                              boolean force, boolean showNoUpdate) {
        // An equal or older server version returns early. For example, "2.0" against an installed
        // "2.0.0" compares as equal and shows no dialog.
        if (compareVersion(version, AppUtil.getVersionName(activity)) <= 0) {
            if (showNoUpdate) {
                Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + version)
                .setMessage(msg)
                .setCancelable(!force)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If no installed app can handle the url, startActivity throws
                        // ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                });
        // A forced update gets no cancel button and cannot be dismissed with back, so the update
        // button is the only choice.
        if (!force) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    /**
     * 按"."分段逐段比较数字,缺少的段按0计
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.split("\\.");
        String[] b = v2 == null ? new String[0] : v2.split("\\.");
        // Example: "1.2.10" against "1.2.9" matches 1 and 2, then 10 > 9 returns 1. A null version
        // acts as all zeros.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            // Non-digits are stripped first, so "3-beta" reads as 3. A segment with no digits, or
            // one too large for int, throws NumberFormatException and counts as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
