/*
 * Called through FileRequest.deliverError, which FileRequestManager posts to the main looper.
 */
package com.yy.mobile.file;

/** Told on the main thread why a file request failed. */
public interface FileErrorListener {
    void onError(FileRequestException error);
}
