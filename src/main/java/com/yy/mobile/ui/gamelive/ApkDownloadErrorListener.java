/*
 * Adapts the HTTP layer's error callback to an ApkDownloadCallback, turning any request error into
 * a plain onFailure call and dropping the error details.
 */
package com.yy.mobile.ui.gamelive;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class ApkDownloadErrorListener implements ErrorListener {

    final GameLiveHelper helper;
    final ApkDownloadCallback listener;

    ApkDownloadErrorListener(GameLiveHelper helper, ApkDownloadCallback listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        listener.onFailure();
    }
}
