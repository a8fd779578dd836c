/*
 * Singleton holding the screen width in pixels, read once from the first activity given to
 * getInstance. Later calls ignore their activity and return the same width, even after rotation
 * changes the display.
 */
package com.brivilio.lovenovel.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸 (pixels).
 */
public class ScreenSizeUtils {
    private static ScreenSizeUtils instance;
    private final int screenWidth;

    private ScreenSizeUtils(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
    }

    public static ScreenSizeUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new ScreenSizeUtils(activity);
        }
        return instance;
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}
