/*
 * One control with two outcomes. While the custom-amount panel is showing in place of the pager,
 * it returns to the pager and hides the keyboard; in any other state it hides the whole gift list.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

/**
 * 从自定义到面板页的监听。
 *
 */
final class GiftListToggleListener implements View.OnClickListener {
    final GiftList1931Fragment fragment;

    GiftListToggleListener(GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (fragment.pagerContainer.getVisibility() != View.VISIBLE && fragment.customAmountPanel.getVisibility() == View.VISIBLE) {
            fragment.pagerContainer.setVisibility(View.VISIBLE);
            fragment.customAmountPanel.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(fragment.getActivity(), fragment.customAmountInput);
        } else {
            fragment.hideGiftList();
        }
    }

}
