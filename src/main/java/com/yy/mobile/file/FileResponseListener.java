/*
 * Receives whatever perform returned, null included, through deliverResponse.
 */
package com.yy.mobile.file;

/** Told on the main thread what a file request produced. */
public interface FileResponseListener<T> {
    void onResponse(T response);
}
