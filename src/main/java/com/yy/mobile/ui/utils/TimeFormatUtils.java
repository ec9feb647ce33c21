package com.yy.mobile.ui.utils;

import android.content.Context;

/**
 * How long ago something happened, from the milliseconds elapsed since (a work's margin):
 * "刚刚" under a minute, then minutes, hours and days.
 */
public final class TimeFormatUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(long elapsedMs, Context context) {
        if (elapsedMs < MINUTE) {
            return "刚刚";
        }
        if (elapsedMs < HOUR) {
            return elapsedMs / MINUTE + "分钟前";
        }
        if (elapsedMs < DAY) {
            return elapsedMs / HOUR + "小时前";
        }
        return elapsedMs / DAY + "天前";
    }

    public static String formatDuration(long elapsedMs, Context context) {
        return format(elapsedMs, context);
    }

    /** One unit of a clock time on two digits: 5 gives "05", 42 gives "42". */
    public static String formatTimeUnit(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
