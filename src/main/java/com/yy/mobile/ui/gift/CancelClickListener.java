/*
 * Closes the gift confirm dialog when its cancel button is tapped, without telling the bound gift
 * item about any choice.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * 取消按钮监听器
 *
 */
final class CancelClickListener implements View.OnClickListener {

    final GiftConfirmDialog dialog;

    CancelClickListener(GiftConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
