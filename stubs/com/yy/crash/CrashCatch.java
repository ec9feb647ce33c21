// Stand-in for the crash SDK's CrashCatch: init records every uncaught exception in crashes, then
// hands it on to the handler that was there before.
package com.yy.crash;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CrashCatch {
    public static final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();

    private static boolean installed;

    public static synchronized void init() {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable t) {
                crashes.add(t);
                if (previous != null) {
                    previous.uncaughtException(thread, t);
                }
            }
        });
    }
}
