/*
 * Updates the amount text whenever the combo panel's count changes.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.gift.widget.CountListener;

/**
 * 组合面板数量变化：更新数量显示
 */
final class ComboAmountListener implements CountListener {
    final GiftListFragment fragment;

    ComboAmountListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountChanged(long count) {
        // The new count is not used here; updateAmountText works out the text itself.
        fragment.updateAmountText();
    }
}
