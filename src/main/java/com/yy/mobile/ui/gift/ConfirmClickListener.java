/*
 * Handles the confirm button of the gift confirm dialog by reporting acceptance to the bound item
 * and then closing the dialog.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * 确认按钮监听器
 *
 */
final class ConfirmClickListener implements View.OnClickListener {

    final GiftConfirmDialog dialog;

    ConfirmClickListener(GiftConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // currentItem stays null until bindItem runs, so a dialog shown with no bound item just
        // closes.
        if (dialog.currentItem != null) {
            dialog.currentItem.onStatusChanged(true, false);
        }
        dialog.dismiss();
    }

}
