/*
 * Converts minutes to milliseconds; TimeUnit saturates at Long.MAX_VALUE instead of overflowing.
 */
package com.yy.mobile.util;

import java.util.concurrent.TimeUnit;

public class MinuteUtils {
    public static long toMillis(long minutes) {
        return TimeUnit.MINUTES.toMillis(minutes);
    }
}
