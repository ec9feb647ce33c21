/*
 * Converts hours to milliseconds, so 2 gives 7200000.
 */
package com.yy.mobile.util;

import java.util.concurrent.TimeUnit;

public class HourUtils {
    public static long toMillis(long hours) {
        return TimeUnit.HOURS.toMillis(hours);
    }
}
