/*
 * Prefixes Logger2's file name with the platform separator so it can be appended to a directory
 * path.
 */
package com.duowan.mobile.utils;

import com.yy.mobile.util.log.Logger2;

import java.io.File;

public class LogPaths {
    /** The log file's name as a path relative to a storage root, e.g. "/logs.txt". */
    public static String getLogFileName() {
        return File.separator + Logger2.LOG_FILE_NAME;
    }
}
