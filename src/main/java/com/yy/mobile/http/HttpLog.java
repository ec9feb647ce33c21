/*
 * Sends error messages with a throwable and format arguments to Logger2 under the "HttpLog" tag.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.log.Logger2;

public final class HttpLog {

    public static void logError(Throwable t, String format, Object... args) {
        Logger2.error("HttpLog", format, t, args);
    }

}
