/*
 * Deletes old files from the app cache on a background thread. delayCacheShrink starts a one-off
 * HandlerThread and posts a single task after SHRINK_DELAY; that task walks the cache tree with
 * shrink and then quits the thread.
 */
package com.garvato.core.setting;

import android.os.Handler;
import android.os.HandlerThread;

import com.garvato.core.BaseCore;
import com.yy.mobile.util.log.Logger2;

import java.io.File;

public class SettingCoreImpl extends BaseCore implements SettingStore {
    /**
     * 30 * 1000 ms is 30 seconds.
     */
    private static final long SHRINK_DELAY = 30 * 1000L;
    /**
     * 7*24*3600 = 604,800 is int arithmetic, and multiplying by 1000L gives 604,800,000 ms, one
     * week, as a long.
     */
    private static final long MAX_AGE = 7 * 24 * 3600 * 1000L;

    @Override
    public void delayCacheShrink() {
        final File cacheDir = getContext().getCacheDir();
        HandlerThread thread = new HandlerThread("CacheShrink");
        thread.start();
        new Handler(thread.getLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removes files last modified before now minus a week: a file from 8 days ago
                // goes, and one from 6 days ago stays.
                int count = shrink(cacheDir, System.currentTimeMillis() - MAX_AGE);
                Logger2.info("SettingCore", "cache shrink removed " + count + " files");
                // Quitting the looper ends each call's thread after its single task.
                thread.quit();
            }
        }, SHRINK_DELAY);
    }

    private static int shrink(File dir, long oldest) {
        int count = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Recurses into subdirectories but never deletes a directory itself, even an empty
                // one.
                if (file.isDirectory()) {
                    count += shrink(file, oldest);
                } else if (file.lastModified() < oldest && file.delete()) {
                    count++;
                }
            }
        }
        return count;
    }
}
