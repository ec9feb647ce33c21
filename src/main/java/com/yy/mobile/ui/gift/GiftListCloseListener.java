/*
 * Hides the gift list when the close button of the send-gift screen is tapped.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * 送礼界面关闭按钮监听器
 */
final class GiftListCloseListener implements View.OnClickListener {

    final GiftListFragment fragment;

    GiftListCloseListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideGiftList();
    }

}
