/*
 * Pairs the request with an appender that returns the file path as the body, and turns caching off
 * so that path is never stored as a cache entry.
 */
package com.yy.mobile.http;

import java.io.File;

/**
 * Downloads a URL into savePath; the listener receives the path. A file left by an earlier try
 * is continued, unless ignoreCache asks to start again from nothing.
 */
public class DownloadRequest extends StringRequest<String> {

    public DownloadRequest(String url, String savePath, ResponseListener<String> listener, ErrorListener errorListener,
                           ProgressListener progressListener, boolean ignoreCache) {
        super(new RequestCache(), url, listener, errorListener);
        this.progressListener = progressListener;
        if (ignoreCache) {
            // Deleting before the appender exists makes prepare see length 0 and send no Range.
            new File(savePath).delete();
        }
        downloadFile = new DownloadFileAppender(savePath, this);
        disableCache();
    }
}
