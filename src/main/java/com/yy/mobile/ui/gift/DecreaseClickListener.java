/*
 * Handles the arrow that steps the send amount down. In combo mode it does nothing.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * 箭头点击：换到上一档数量，最少1个
 */
final class DecreaseClickListener implements View.OnClickListener {
    final GiftListFragment fragment;

    DecreaseClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.comboMode == 1) {
            return;
        }
        int current = fragment.amountSelector.getSendAmount();
        int previous = 1;
        // Scans from index 1, skipping row 0, and takes the first amount lower than the current
        // one. For example, with amounts 99, 10 and 1 at indexes 1 to 3 and a current amount of
        // 10, the result is 1. If no amount is lower, the result stays 1.
        for (int i = 1; i < fragment.amountSelector.getCount(); i++) {
            Integer amount = fragment.amountSelector.getAmountAt(i);
            if (amount != null && amount < current) {
                previous = amount;
                break;
            }
        }
        fragment.amountSelector.setCurrentAmount(previous);
        fragment.updateAmountText();
    }
}
