/*
 * Turns a count of elapsed minutes into a short relative-time label, and pads clock units to two
 * digits.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;

/**
 * How long ago something happened, from the minutes elapsed since (a work's margin, in minutes as
 * MyGodAdapter reads it): "刚刚" under a minute, then minutes, hours and days.
 */
public final class TimeFormatUtils {
    private static final long HOUR = 60;
    private static final long DAY = 24 * HOUR;

    /**
     * Whole units come from integer division: 90 gives 1小时前 and 1500 gives 1天前. Zero or a negative
     * count gives 刚刚, and context is not read.
     */
    public static String format(long minutes, Context context) {
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < HOUR) {
            return minutes + "分钟前";
        }
        if (minutes < DAY) {
            return minutes / HOUR + "小时前";
        }
        return minutes / DAY + "天前";
    }

    public static String formatDuration(long minutes, Context context) {
        return format(minutes, context);
    }

    /** One unit of a clock time on two digits: 5 gives "05", 42 gives "42". */
    public static String formatTimeUnit(int value) {
        // Only values below 10 get a leading zero; 100 stays "100".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
