package com.brivilio.lovenovel.utils.cache;

import android.app.Activity;

import java.io.File;

/**
 * 清除缓存: empties the app's internal and external cache folders.
 */
public class ClearCacheManager {

    public static void clearAllCache(Activity activity) {
        deleteDir(activity.getCacheDir());
        deleteDir(activity.getExternalCacheDir());
    }

    /**
     * Deletes what dir holds, keeping dir itself.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }
}
