/*
 * Returns the parent path through FileUtils, or null for a bare name that has no parent.
 */
package com.yy.mobile.util;

public class MimeTypeUtils {
    public static String getParentDirectory(String path) {
        return FileUtils.getParentPath(path);
    }
}
