/*
 * Handles a tap on the gift amount box using the fragment's shared state. In combo mode it opens
 * the combo panel for the selected gift. Otherwise it moves the amount selector to the next larger
 * preset and refreshes the shown text, or shows the limit dialog.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * 数量框点击：组合模式弹出组合面板；单击模式换到下一档数量，超过上限时提示
 */
final class IncreaseClickListener implements View.OnClickListener {
    final GiftListFragment fragment;

    IncreaseClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.comboMode == 1) {
            if (fragment.pagerAdapter.getSelectedGift() != null) {
                fragment.comboView.show(fragment.pagerAdapter.getSelectedGift(), v, fragment.landscape);
            }
            return;
        }
        int current = fragment.amountSelector.getSendAmount();
        // The presets follow the "others" row in descending order, so the next larger one is the
        // last preset above the current amount.
        Integer next = null;
        // With presets 99, 50 and 10 in rows 1 to 3 and a current amount of 10, the scan starts at
        // row 3. It skips 10 and stops at 50. Row 0 is never read.
        for (int i = fragment.amountSelector.getCount() - 1; i >= 1; i--) {
            Integer amount = fragment.amountSelector.getAmountAt(i);
            if (amount != null && amount > current) {
                next = amount;
                break;
            }
        }
        // Nothing is changed when no preset is larger, or when the larger one is above
        // getMaxAmount.
        if (next == null || next > fragment.getMaxAmount()) {
            GiftListFragment.showAmountLimitDialog(fragment);
            return;
        }
        fragment.amountSelector.setCurrentAmount(next);
        fragment.updateAmountText();
    }
}
