/*
 * Handles a tap on the amount area. In combo mode it opens the combo panel for the selected gift,
 * anchored to the tapped view; otherwise it opens the amount list popup.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * 数量区域点击：单击模式弹出数量列表，组合模式弹出组合面板
 */
final class AmountContainerClickListener implements View.OnClickListener {
    final GiftListFragment fragment;

    AmountContainerClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.comboMode == 1) {
            // Nothing opens in combo mode while no gift is selected.
            if (fragment.pagerAdapter.getSelectedGift() != null) {
                fragment.comboView.show(fragment.pagerAdapter.getSelectedGift(), v, fragment.landscape);
            }
        } else {
            GiftListFragment.showAmountPopup(fragment, v);
        }
    }
}
