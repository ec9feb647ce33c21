/*
 * Handler for the no-network dialog: confirming opens the network settings screen for the
 * activity, and cancelling does nothing here, so the room entry is not retried.
 */
package com.yy.mobile.ui.gamelive;

import android.app.Activity;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;

final class NetworkSettingsListener implements DialogActionListener {
    final Activity activity;

    NetworkSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onPositiveClick() {
        NetworkHelper.openNetworkSettings(activity);
    }
}
