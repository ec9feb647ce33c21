/*
 * Handler for the mobile-data warning dialog: confirming starts the download anyway through
 * downloadAndInstall, while the negative button opens network settings and downloads nothing.
 */
package com.yy.mobile.ui.gamelive;

import android.app.Activity;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;

final class NetworkWarningListener implements DialogActionListener {
    final Activity activity;

    NetworkWarningListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegativeClick() {
        NetworkHelper.openNetworkSettings(activity);
    }

    @Override
    public final void onPositiveClick() {
        GameLiveLauncher.downloadAndInstall(activity);
    }
}
