/*
 * Handles the confirm dialog raised while picking an amount. OK sends flowers when the selected
 * gift is a flower item, otherwise it sends the selected gift and amount to the current top mic
 * user. Both OK and cancel close the dialog.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.gift.FlowerGiftPropsItem;

/**
 * 选数量时，确认弹窗监听器
 *
 */
final class GiftListConfirmListener implements DialogActionListener {

    final GiftListFragment fragment;

    GiftListConfirmListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.dialogManager.dismissDialog();
    }

    @Override
    public void onOk() {
        // 确认送礼
        if (fragment.pagerAdapter.getSelectedGift() instanceof FlowerGiftPropsItem) {
            fragment.sendFlower();
        } else {
            fragment.sendGiftToUser(CoreManager2.getChannelCore().getCurrentTopMicId(), fragment.pagerAdapter.getSelectedGift(), fragment.amountSelector.getSendAmount());
        }
        fragment.dialogManager.dismissDialog();
    }

}
