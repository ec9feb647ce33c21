/*
 * Dismiss listener for the kick-off message; every way the dialog can be dismissed ends in the
 * auth core's logout.
 */
package com.yy.mobile.ui;

import android.content.DialogInterface;

import com.garvato.core.CoreManager2;

/**
 * Closing the message of a kick-off that ends the login (a frozen or dropped account) logs out here.
 */
final class FreezeDismissListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;

    FreezeDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, not only on a button press, so no path out of the dialog keeps
        // the ended login.
        CoreManager2.getAuthCore().logout();
    }
}
