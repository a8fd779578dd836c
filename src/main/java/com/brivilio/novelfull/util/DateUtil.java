/*
 * Converts between epoch values, date strings and display text: fixed patterns, clock-style
 * durations, countdowns, relative ages and today or yesterday labels. Each method builds its own
 * SimpleDateFormat except getDate, which reads the current month and day through the shared
 * DATE_FULL_FORMAT. The String inputs to getAfterStandardDate and getStandardDate are epoch
 * seconds and are multiplied by 1000 before comparison with System.currentTimeMillis.
 */
package com.brivilio.novelfull.util;

import android.annotation.SuppressLint;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static final SimpleDateFormat DATE_FULL_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);

    @SuppressLint("SimpleDateFormat")
    public static String format(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * @param millis
     * @return
     */
    public static String format(long millis, String format) {
        // Zero is treated as no time and yields an empty string rather than the epoch date.
        if (millis == 0) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Timestamp(millis));
    }

    /**
     * 设置时间
     *
     * @return
     */
    public static String getTimeString(int time) {
        // Turns a second count into HH:MM:SS with each part padded to two digits; 3725 gives 5
        // seconds and 62 minutes, split into 1 hour and 2 minutes, so 01:02:05. Hours past 99
        // simply print more digits.
        String timeString, hours, minutes, seconds = "";
        int totalSeconds = time;
        // 剩余的秒数
        int SecondsLeft = totalSeconds % 60;
        int minutesAll = totalSeconds / 60;
        int hoursLeft = 0;
        int minutesLeft;
        // 剩余的分钟数
        if (minutesAll > 0) {
            minutesLeft = minutesAll % 60;
            // 小时数
            hoursLeft = minutesAll / 60;
        } else {
            minutesLeft = 0;
        }
        hours = String.valueOf(hoursLeft);
        minutes = String.valueOf(minutesLeft);

        if (hours.length() == 1) {
            hours = "0" + hours;
        }

        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }
        seconds = String.valueOf(SecondsLeft);
        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }

        timeString = hours + ":" + minutes + ":" + seconds;
        return timeString;
    }

    /**
     * 视频标题栏 时间的格式化
     */
    @SuppressLint("DefaultLocale")
    public static String toTime(int time) {
        // Takes milliseconds and drops whole hours: 3725000 ms is 3725 s, giving 62 % 60 = 2
        // minutes and 5 seconds, so 02:05.
        return String.format("%02d:%02d", time / 1000 / 60 % 60, time / 1000 % 60);
    }

    /***
     * 由日期字符串获取毫秒数
     *
     * @param date
     * @return
     */
    public static long getMillisecond(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Parses in the device's default time zone, so the value is local midnight; a malformed
        // string throws ParseException to the caller.
        return sdf.parse(date).getTime();
    }

    /***
     * 将秒数换成毫秒数
     *
     * @param a
     * @return
     */
    private static long IntToLong(int a) {
        long intValue = a;
        // The int is widened before multiplying, so 3000000 s becomes 3000000000 ms instead of
        // overflowing int.
        return (intValue * 1000);

    }

    /**
     * 格式化 距离指定时间的剩余时间
     *
     * @param time
     * @return
     */
    public static String getAfterStandardDate(String time) {
        // 时间默认精确到秒

        // 1.计算精确时间
        // 2.返回合适的时间
        String res = "";
        StringBuffer stringBuffer = new StringBuffer();

        long thisTime = Long.parseLong(time);

        /**
         * 精确到时分 最大为----- >xx天xx时xx分
         */
        long after = thisTime * 1000 - System.currentTimeMillis();

        // A deadline that is now or already past gives the 已过期 label.
        if (after <= 0) {
            stringBuffer.append("已过期");
        } else {

            // 1.拿到毫秒差值
            // 2.将毫秒换成秒
            long seconds = after / 1000;
            // 3.秒再换成分钟
            long mintues = seconds / 60;

            long day = 0;
            long hour = 0;
            long minute = mintues;

            // Seconds are truncated; 90061 s ahead gives 1501 minutes, which splits into 1 minute
            // and 25 hours, then 1 day and 1 hour, printed as 01天01:01.
            if (mintues > 0) {
                minute = mintues % 60;
                hour = mintues / 60;

                if (hour > 0) {
                    day = hour / 24;
                    hour = hour % 24;
                }
            }
            // 判断是否只有一位，补零
            stringBuffer.append(String.valueOf(day).length() == 1 ? "0" + day : day);
            stringBuffer.append("天");
            // 判断是否只有一位，补零
            stringBuffer.append(String.valueOf(hour).length() == 1 ? "0" + hour : hour);
            stringBuffer.append(":");
            // 判断是否只有一位，补零
            stringBuffer.append(String.valueOf(minute).length() == 1 ? "0" + minute : minute);
        }
        res = stringBuffer.toString();
        return res;
    }

    /**
     * 格式化时间
     *
     * @return
     */

    public static String getStandardDate(String time) {
        // 时间默认精确到秒

        // 1.计算精确时间
        // 2.返回合适的时间
        String res = "";
        StringBuffer stringBuffer = new StringBuffer();
        double dayBase = 1.0;

        long thisTime = Long.parseLong(time);
        long currentTime = System.currentTimeMillis();

        long after = currentTime - thisTime * 1000;

        // 1.拿到毫秒差值
        // 2.将毫秒换成秒
        long seconds = (long) Math.ceil(after / 1000);
        // 3.秒再换成分钟
        long mintues = (long) Math.floor(after / 60 / 1000.0f);
        // 4.分钟换成小时
        long hours = (long) Math.floor(after / 60 / 60 / 1000.0f);
        // 5.小时换成天数
        long days = (long) Math.floor(after / 24 / 60 / 60 / 1000.0f);

        // Picks the largest unit that reaches at least one: 7200 s ago has days 0 and hours 2, so
        // it prints 2小时 followed by 前. Seconds must exceed one, so a single second or any future
        // time falls through to 刚刚, which gets no suffix.
        if (days - dayBase >= 0) {
            stringBuffer.append(days + "天");
        } else {
            if (hours - dayBase >= 0) {
                if (hours >= 24) {
                    stringBuffer.append("1天");
                } else {
                    stringBuffer.append(hours + "小时");
                }
            } else {
                if ((mintues - dayBase) >= 0) {
                    if (mintues == 60) {
                        stringBuffer.append("1小时");
                    } else {
                        stringBuffer.append(mintues + "分钟");
                    }
                } else {
                    if ((seconds - dayBase) > 0) {
                        if (seconds == 60) {
                            stringBuffer.append("1分钟");
                        } else {
                            stringBuffer.append(seconds + "秒");
                        }
                    } else {
                        stringBuffer.append("刚刚");
                    }
                }
            }
        }

        if (!stringBuffer.toString().equals("刚刚")) {
            stringBuffer.append("前");
        }
        res = stringBuffer.toString();
        return res;

    }

    /**
     * 将日期变为指定格式的字符串
     */
    public static final String getNowTime(SimpleDateFormat dateFormat) {
        // 时间格式可选
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 根据月份和日期，返回今天、昨天、前天或具体日期
     */
    public static String getDate(String start, String end) {
        String time = "";
        Date date = new Date();
        String str = DATE_FULL_FORMAT.format(date);
        // Characters 5-7 and 8-10 of the yyyy-MM-dd HH:mm:ss text are the current month and day of
        // month.
        int dateInt = Integer.parseInt(str.substring(8, 10));
        int monthInt = Integer.parseInt(str.substring(5, 7));
        // start is a month and end a day; only when the month matches today's does the day
        // difference pick today, yesterday or the day before, so with today 03-15 the pair 3,14
        // gives 昨天. Any other case, including a date in the previous month, prints month and day
        // with leading zeros dropped, such as 3月5日 for 03,05.
        switch (monthInt == Integer.parseInt(start) ? dateInt - Integer.parseInt(end) : -1) {
            // 今天
            case 0:
                time = "今天";
                break;
            // 昨天
            case 1:
                time = "昨天";
                break;
            // 前天
            case 2:
                time = "前天";
                break;
            // 日期
            default:
                Integer month = Integer.parseInt(start);
                String m = month + "月";
                Integer day = Integer.parseInt(end);
                String d = day + "日";
                time = (m + d);
        }
        return time;
    }

}
