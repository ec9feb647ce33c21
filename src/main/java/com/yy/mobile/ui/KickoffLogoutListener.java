/*
 * Click handler for the log-out item of the kick-off dialog; it calls the auth core's logout
 * directly.
 */
package com.yy.mobile.ui;

import com.garvato.core.CoreManager2;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

/**
 * "Log out" after a kick-off: ends the login on this device.
 */
final class KickoffLogoutListener implements DialogItemListener {
    final BaseActivity activity;

    KickoffLogoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Unlike the cancel item, this ends the login rather than only closing the dialog.
        CoreManager2.getAuthCore().logout();
    }
}
