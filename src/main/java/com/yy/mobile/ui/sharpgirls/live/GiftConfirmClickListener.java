/*
 * Opens the amount popup from the amount button after first filtering the amount list by the
 * selected gift's type, so the offered rows match that gift.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.view.View;

import com.garvato.core.gift.GiftItem;
import com.garvato.core.sharpgirl.protocol.gift.SharpGiftInfo;

final class GiftConfirmClickListener implements View.OnClickListener {
    final GiftList1931Fragment fragment;

    GiftConfirmClickListener(final GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Ignored while the panel is hidden or its show animation has not ended (firstShow false).
        // Gifts that are not SharpGiftInfo use type 0, and with no gift selected the previous
        // filter stays.
        if (fragment.isHidden() || !fragment.firstShow) {
            return;
        }
        GiftItem gift = fragment.pagerAdapter.getSelectedGift();
        if (gift != null) { 
            if (gift instanceof SharpGiftInfo) {
                fragment.amountHelper.filterByType(((SharpGiftInfo)gift).giftType.intValue());
            } else {
                fragment.amountHelper.filterByType(0);
            }
            fragment.amountHelper.notifyDataSetChanged();
        }
        fragment.showAmountPopup(v);
    }
}
