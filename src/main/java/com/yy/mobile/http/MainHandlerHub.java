/*
 * Creates the handler lazily under the class lock, so callers on any thread share one handler
 * bound to the main looper.
 */
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler that answers are posted to by default.
 */
public final class MainHandlerHub {
    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
