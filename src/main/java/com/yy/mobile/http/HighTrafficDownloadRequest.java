/*
 * Configures a string request that streams its body into a local file, picking a store-backed
 * writer or an appending writer by the useStore flag, and identifies itself as request type 2 on
 * the "HighTraffic" channel.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.log.Logger2;

public final class HighTrafficDownloadRequest<T> extends StringRequest {

    public HighTrafficDownloadRequest(String url, String downloadFilePath, ResponseListener<String> responseListener, ErrorListener errorListener, ProgressListener progressListener, boolean useStore) {
        super(new RequestCache(), url, responseListener, errorListener);
        this.progressListener = progressListener;

        // With a null or empty path no file writer is set, and disableCache and setRetryPolicy are
        // skipped; only a log line is written.
        if (downloadFilePath != null && downloadFilePath.length() != 0) {
            if (useStore) {
                downloadFile = new DownloadFileStore(downloadFilePath, this);
            } else {
                downloadFile = new DownloadFileAppender(downloadFilePath, this);
            }
            disableCache();
            setRetryPolicy(new DefaultRetryPolicy(1000 * 5, 2, 1.0F));
        } else {
            Logger2.info("HttpLog", "DownloadFilePath is empty.");
        }
    }

    @Override public int getRequestType() {
        return 2;
    }

    @Override public String getChannelName() {
        return "HighTraffic";
    }
}
