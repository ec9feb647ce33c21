/*
 * Resolves a relative directory under the storage directory and creates it; an existing directory
 * passes, and a failed mkdirs becomes a FileRequestException naming the path.
 */
package com.yy.mobile.file.data;

import com.yy.mobile.config.AppContextHolder;
import com.yy.mobile.file.FileRequestException;

import java.io.File;

public class FileDirUtils {
    /** The directory dir (a relative path) under the app's storage directory, created if missing. */
    public static File getDataDir(String dir) throws FileRequestException {
        File file = new File(AppContextHolder.getInstance().getStorageDir(), dir);
        if (!file.isDirectory() && !file.mkdirs()) throw new FileRequestException("Can't create " + file);
        return file;
    }
}
