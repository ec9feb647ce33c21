/*
 * Click handler for the cancel item of the kick-off dialog; it only asks the activity's dialog
 * manager to close the current dialog.
 */
package com.yy.mobile.ui;

import com.yy.mobile.ui.widget.dialog.DialogItemListener;

/**
 * "Cancel" after a kick-off: the dialog closes and the page stays as it is.
 */
final class KickoffCancelListener implements DialogItemListener {
    final BaseActivity activity;

    KickoffCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // No logout and no navigation happen, so the login state is left as it is.
        activity.getDialogManager().dismissDialog();
    }
}
