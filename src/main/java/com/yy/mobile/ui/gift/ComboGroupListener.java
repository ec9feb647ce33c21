/*
 * Updates the amount text when the combo panel's group selection changes.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.gift.widget.SelectionListener;

/**
 * 组合面板组数变化：更新数量显示
 */
final class ComboGroupListener implements SelectionListener {
    final GiftListFragment fragment;

    ComboGroupListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        fragment.updateAmountText();
    }
}
