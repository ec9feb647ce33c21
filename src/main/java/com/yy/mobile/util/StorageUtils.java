/*
 * Chooses the directory that FileUtils builds all of its cache paths on.
 */
package com.yy.mobile.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    /** The app's external cache directory, or its internal one when there is no external storage. */
    public static File getDiskCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead.
        return dir != null ? dir : context.getCacheDir();
    }
}
