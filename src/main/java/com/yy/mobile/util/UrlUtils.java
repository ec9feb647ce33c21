package com.yy.mobile.util;

public class UrlUtils {
    /** The last path segment of the url, without query or fragment. */
    public static String getFileName(String url) {
        String path = url.replaceAll("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
