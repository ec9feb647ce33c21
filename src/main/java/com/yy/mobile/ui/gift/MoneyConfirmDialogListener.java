/*
 * Answers the payment confirmation dialog for one gift. Both buttons dismiss the fragment's dialog
 * first, then tell the gift whether the send goes ahead.
 */
package com.yy.mobile.ui.gift;

import com.garvato.core.gift.AbstractGiftComponent;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;

/**
 * 支付确认弹窗：确认赠送（type 0 为Y币支付）或退出
 */
final class MoneyConfirmDialogListener implements DialogActionListener {
    final GiftListFragment fragment;
    final AbstractGiftComponent gift;
    final int type;

    MoneyConfirmDialogListener(GiftListFragment fragment, AbstractGiftComponent gift, int type) {
        this.fragment = fragment;
        this.gift = gift;
        this.type = type;
    }

    @Override
    public void onOk() {
        fragment.dialogManager.dismissDialog();
        // The second flag is true only when type is 0. Cancel passes false for both flags.
        gift.onStatusChanged(true, type == 0);
    }

    @Override
    public void onCancel() {
        fragment.dialogManager.dismissDialog();
        gift.onStatusChanged(false, false);
    }
}
