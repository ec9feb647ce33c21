/*
 * Reopens the gift list when the amount-limit notice closes, but only in portrait; in landscape
 * the list is left as it is.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.widget.dialog.InsufficientDialogListener;

/**
 * 数量上限提示关闭后，竖屏下重新打开礼物列表（提示时已收起）
 */
final class AmountLimitDialogListener implements InsufficientDialogListener {
    final GiftListFragment fragment;

    AmountLimitDialogListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        if (!fragment.landscape) {
            GiftListFragment.reshowGiftList(fragment);
        }
    }
}
