/*
 * Receives start, progress, finished-file and failure events for one APK download.
 */
package com.yy.mobile.ui.gamelive;

import java.io.File;

public interface ApkDownloadCallback {
    void onStart();
    void onProgress(long cur, long total);
    void onSuccess(File apk);
    void onFailure();
}
