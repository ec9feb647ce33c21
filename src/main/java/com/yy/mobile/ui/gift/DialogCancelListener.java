/*
 * Runs when the dialog is cancelled, for example by a touch outside it, and closes it like the
 * cancel button does, leaving the bound item unnotified.
 */
package com.yy.mobile.ui.gift;

import android.content.DialogInterface;

/**
 * 弹窗取消监听器
 *
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final GiftConfirmDialog dialog;

    DialogCancelListener(GiftConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
    }

}
