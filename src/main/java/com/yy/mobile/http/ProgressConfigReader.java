/*
 * Checks, loads and reads a Properties file. exists and load must come before getProgress, since
 * the properties start empty and would give 0.
 */
package com.yy.mobile.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the progress that DownloadFileStore keeps beside a download.
 */
public final class ProgressConfigReader {
    private final File file;
    private final Properties properties = new Properties();

    public ProgressConfigReader(String path) {
        file = new File(path);
    }

    public boolean exists() {
        return file.exists();
    }

    public void load() throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
    }

    /**
     * 0 when the key is missing or not a number.
     */
    public int getProgress(String key) {
        try {
            // Pass DownloadFileStore.getProgressKey() for a file at
            // DownloadFileStore.getConfigFilePath of the download; " 42 " reads as 42.
            return Integer.parseInt(properties.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
