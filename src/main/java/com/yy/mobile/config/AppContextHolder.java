/*
 * A process-wide singleton. setContext must run before any directory or device query, since each
 * reads the stored context. setLogDir and setConfigDir only record names; initDirs creates the
 * directories, and getLogDir returns null until then or when creation failed.
 */
package com.yy.mobile.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;

import java.io.File;

/**
 * Holds the application context and the app's directories: the storage directory (external files
 * dir, else internal files dir) and the log and config directories set relative to it.
 */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();
    private Context context;
    private String logDirName;
    private String configDirName;
    private File logDir;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the same stored context as getContext.
     */
    public Context getAppContext() {
        return context;
    }

    public void setLogDir(String dir) {
        logDirName = dir;
    }

    public void setConfigDir(String dir) {
        configDirName = dir;
    }

    public File getLogDir() {
        return logDir;
    }

    public File getStorageDir() {
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files dir is then used.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** Creates the log and config directories under the storage directory. */
    public void initDirs() {
        // Only the log directory is kept; the config directory is created but its File is not
        // stored.
        logDir = makeDir(logDirName);
        makeDir(configDirName);
    }

    private File makeDir(String name) {
        // An unset name yields null, so initDirs skips that directory.
        if (name == null) return null;
        File dir = new File(getStorageDir(), name);
        // An existing directory is reused; a failed mkdirs gives null rather than an exception.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    public boolean isTablet() {
        // True for the large and xlarge screen layouts, false for small and normal.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isDebuggable() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
