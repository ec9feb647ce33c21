/*
 * removeFile hands the path to the inherited deleteFile and returns its result unchanged.
 */
package com.duowan.mobile.utils;

import com.yy.mobile.util.FileUtils;

/** Another name for FileUtils. */
public class FileUtil extends FileUtils {
    public static boolean removeFile(String path) {
        return deleteFile(path);
    }
}
