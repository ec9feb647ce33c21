/*
 * Handles a finished APK download by ignoring the response object, opening the file at the path
 * the request wrote to, and passing it to the callback.
 */
package com.yy.mobile.ui.gamelive;

import com.yy.mobile.http.ResponseListener;

import java.io.File;

final class ApkDownloadSuccessListener implements ResponseListener {

    final GameLiveHelper helper;
    final String apkPath;
    final ApkDownloadCallback listener;

    ApkDownloadSuccessListener(GameLiveHelper helper, String apkPath, ApkDownloadCallback listener) {
        this.helper = helper;
        this.apkPath = apkPath;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object response) {
        File apk = new File(apkPath);
        // The file is made readable by all apps (ownerOnly false) so the installer opened by
        // installApk can read it, while only the owner can write to it.
        apk.setReadable(true, false);
        apk.setWritable(true, true);
        listener.onSuccess(apk);
    }
}
