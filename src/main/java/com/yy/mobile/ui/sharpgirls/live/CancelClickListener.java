/*
 * Cancel button of the send-confirmation dialog: reports a refusal with the checkbox forced to
 * false, then dismisses the dialog, callback first.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final GiftSendDialog sendDialog;

    CancelClickListener(final GiftSendDialog sendDialog) {
        this.sendDialog = sendDialog;
    }

    @Override
    public final void onClick(final View v) {
        sendDialog.callback.onConfirm(false, false);
        sendDialog.dialog.dismiss();
    }
}
