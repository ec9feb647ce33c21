/*
 * Handler for the install-prompt dialog: confirming goes on to the network-type check and download
 * in checkNetworkThenEnter, and cancelling does nothing.
 */
package com.yy.mobile.ui.gamelive;

import android.app.Activity;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;

final class NetworkRetryListener implements DialogActionListener {
    final Activity activity;

    NetworkRetryListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNegativeClick() {
    }

    @Override
    public final void onPositiveClick() {
        GameLiveLauncher.checkNetworkThenEnter(activity);
    }
}
