/*
 * Formats epoch milliseconds and finds day boundaries with the default time zone and locale;
 * isSameDay compares the starts of the two days.
 */
package com.yy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Time conversions and formatting in the device's time zone. */
public class TimeUtils {
    /** "yyyy-MM-dd HH:mm:ss" of a time in milliseconds. */
    public static String formatTime(long millis) {
        // A new SimpleDateFormat is made on each call because instances are not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    public static long secondsToMillis(long seconds) {
        // For example, 90 seconds gives 90000 milliseconds.
        return TimeUnit.SECONDS.toMillis(seconds);
    }

    public static long toMillis(long seconds) {
        return secondsToMillis(seconds);
    }

    /** Midnight at the start of the day holding millis. */
    public static long getDayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // HOUR_OF_DAY is used rather than HOUR, so afternoon times also drop to 00:00 and not to
        // noon.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static boolean isSameDay(long millis1, long millis2) {
        // Two times on the same local date share a day start, e.g. 00:10 and 23:50 on the same
        // date.
        return getDayStart(millis1) == getDayStart(millis2);
    }
}
