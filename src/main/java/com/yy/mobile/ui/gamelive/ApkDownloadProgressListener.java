/*
 * Forwards download progress from the HTTP layer to an ApkDownloadCallback by unpacking each
 * ProgressInfo into its current and total values.
 */
package com.yy.mobile.ui.gamelive;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

final class ApkDownloadProgressListener implements ProgressListener {

    final GameLiveHelper helper;
    final ApkDownloadCallback listener;

    ApkDownloadProgressListener(GameLiveHelper helper, ApkDownloadCallback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onProgress(ProgressInfo progressInfo) {
        // Total can be zero, and receivers such as DownloadDialogCallback skip those updates.
        listener.onProgress(progressInfo.getProgress(), progressInfo.getTotal());
    }
}
