/*
 * Cancel listener for the send-confirmation dialog; cancelling by back key or outside touch runs
 * no callback, unlike the cancel button.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final GiftSendDialog sendDialog;

    DialogCancelListener(final GiftSendDialog sendDialog) {
        this.sendDialog = sendDialog;
    }

    @Override
    public final void onCancel(final DialogInterface dialog) {
    }
}
