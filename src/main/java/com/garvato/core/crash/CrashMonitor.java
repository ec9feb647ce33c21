/*
 * Installs, once per process, a default uncaught-exception handler that logs the thread name and
 * the exception, then passes the exception to the handler that was set before. The singleton and
 * its installed flag keep a second init from wrapping the handler again.
 */
package com.garvato.core.crash;

import android.app.Application;

import com.yy.mobile.util.log.Logger2;

/** Writes an uncaught exception to the log, then hands it to the handler that was there before. */
public class CrashMonitor {
    private static final CrashMonitor instance = new CrashMonitor();
    private boolean installed;

    public static CrashMonitor getInstance() {
        return instance;
    }

    public synchronized void init(Application application) {
        // Without this check a second call would capture this monitor's own handler as previous,
        // and every crash would be logged twice.
        if (installed) return;
        installed = true;
        // Read before it is replaced, so the earlier handler still gets every exception after the
        // log line.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Logger2.error("CrashMonitor", "uncaught exception in thread " + thread.getName(), e);
                // With no earlier handler the exception is only logged.
                if (previous != null) previous.uncaughtException(thread, e);
            }
        });
    }
}
