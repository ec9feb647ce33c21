/*
 * Click handler for the log-in-again item of the kick-off dialog; it hands the activity to
 * ActivityNavigator to open the login page.
 */
package com.yy.mobile.ui;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.DialogItemListener;

/**
 * "Log in again" after the account was logged in elsewhere: opens the login page.
 */
final class KickoffConfirmListener implements DialogItemListener {
    final BaseActivity activity;

    KickoffConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // This handler neither dismisses the dialog nor logs out by itself.
        ActivityNavigator.toLogin(activity);
    }
}
