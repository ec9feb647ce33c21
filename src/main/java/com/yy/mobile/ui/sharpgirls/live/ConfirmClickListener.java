/*
 * Confirm button of the send-confirmation dialog: passes acceptance plus the checkbox state kept
 * by DialogCheckListener to the callback, then dismisses the dialog.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final GiftSendDialog sendDialog;

    ConfirmClickListener(final GiftSendDialog sendDialog) {
        this.sendDialog = sendDialog;
    }

    @Override
    public final void onClick(final View v) {
        sendDialog.callback.onConfirm(true, sendDialog.checked);
        sendDialog.dialog.dismiss();
    }
}
