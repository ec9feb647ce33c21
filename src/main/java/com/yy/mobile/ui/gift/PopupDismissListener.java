/*
 * When the amount popup closes, restores the amount text's enabled background and the small arrow
 * icon, the look GiftSelectListener sets for gifts with a selectable amount.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.widget.PopupWindow;

/**
 * Popup数量选择监听器
 *
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final GiftListFragment fragment;

    PopupDismissListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.amountText.setBackgroundResource(R.drawable.gift_amount_enable_bg);
        fragment.arrowIcon.setImageResource(R.drawable.small_arrows);
    }

}
