/*
 * Extends the appender to mirror progress into a Properties file named after the download plus
 * .cfg, under the key progress. Each change of the whole percent rewrites that file, and
 * completion writes 100.
 */
package com.yy.mobile.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A download that also keeps its progress (percent) in a config file beside the download, where
 * QueryFileProgressRequest reads it.
 */
public final class DownloadFileStore extends DownloadFileAppender {
    private static final String PROGRESS_KEY = "progress";
    private final File configFile;
    /**
     * Last percent written; -1 so the first known percent is always written.
     */
    private int savedPercent = -1;

    public DownloadFileStore(String path, Request<?> request) {
        super(path, request);
        configFile = new File(getConfigFilePath(path));
    }

    public static String getConfigFilePath(String downloadPath) {
        return downloadPath + ".cfg";
    }

    public static String getProgressKey() {
        return PROGRESS_KEY;
    }

    @Override protected void onProgress(long done, long total) {
        super.onProgress(done, total);
        if (total > 0) {
            int percent = (int) (done * 100 / total);
            if (percent != savedPercent) {
                writeProgress(percent);
            }
        }
    }

    @Override protected void onComplete() {
        // Also runs for a 416 answer, so an already complete file reads as 100.
        writeProgress(100);
    }

    private void writeProgress(int percent) {
        savedPercent = percent;
        Properties properties = new Properties();
        properties.setProperty(PROGRESS_KEY, String.valueOf(percent));
        try (OutputStream out = new FileOutputStream(configFile)) {
            properties.store(out, null);
        } catch (IOException e) {
            // A failed write is only logged; the download goes on.
            HttpLog.logError(e, "Cannot write %s", configFile);
        }
    }
}
