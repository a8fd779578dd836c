/*
 * Converts server timestamps in seconds to formatted dates, and media positions in milliseconds to
 * and from clock strings.
 */
package com.brivilio.novelfull.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。服务器时间戳单位为秒
 */
public class TimeUtil {

    public static String getStrTime(long seconds) {
        return getStrTime(seconds, "yyyy-MM-dd HH:mm");
    }

    public static String getStrTime(long seconds, String pattern) {
        // Seconds are multiplied by 1000 for Date; the default locale and time zone apply, and
        // each call builds its own formatter.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * 毫秒转为 mm:ss 或 h:mm:ss
     */
    public static String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped: 3725000 ms is 3725 s, shown as 1:02:05, while 65000 ms shows as
        // 01:05.
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * mm:ss 或 hh:mm:ss 转为毫秒
     */
    public static long timeForDuration(String duration) {
        long seconds = 0;
        for (String part : duration.trim().split(":")) {
            // Each part shifts the total one base-60 place: "1:02:05" gives (1*60+2)*60+5 = 3725
            // s; an empty or non-numeric part makes parseLong throw NumberFormatException.
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }
}
