/*
 * logPath is computed at construction, so AppContextHolder must already hold a context, or
 * getStorageDir fails.
 */
package com.garvato.core.utils;

import com.yy.mobile.config.AppContextHolder;

import java.io.File;

/** Where Logger writes its file: by default "logs" in the app's storage directory. */
public class LogConfig {
    public String logPath = new File(AppContextHolder.getInstance().getStorageDir(), "logs").getAbsolutePath();
}
