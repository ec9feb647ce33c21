/*
 * Reacts to a gift being picked: filters the amount list by gift type, enables or disables the
 * send and amount controls, refreshes the amount text and reports a SelectGift statistic.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.sharpgirl.protocol.gift.SharpGiftInfo;
import com.garvato.core.statistic.StatisticsClient;

final class GiftSelectedListener implements GiftSelectCallback {
    final GiftList1931Fragment fragment;

    GiftSelectedListener(GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftSelected(final GiftItem gift) {
        // Only SharpGiftInfo gifts carry a type. Any other gift gets type 0, a non-clickable send
        // button, a disabled amount button and no arrow icon.
        if (gift instanceof SharpGiftInfo) {
            fragment.amountHelper.filterByType(((SharpGiftInfo)gift).giftType.intValue());
            fragment.sendButton.setClickable(true);
            fragment.amountButton.setEnabled(true);
            fragment.amountButton.setBackgroundResource(R.drawable.num_choose01_bg);
            fragment.amountIcon.setImageResource(R.drawable.up_arrow_btn);
        } else {
            fragment.amountHelper.filterByType(0);
            fragment.sendButton.setClickable(false);
            fragment.amountButton.setEnabled(false);
            fragment.amountButton.setBackgroundResource(R.drawable.num_choose02_bg);
            fragment.amountIcon.setImageDrawable(null);
        }
        // Runs after filterByType, which may have lowered the current amount to the new list's
        // limit.
        fragment.updateAmountText();
        // The category is SecListGift from the contribution list, ListGift in normal mode,
        // LandListGift in full screen.
        if (fragment.isFromContributionList()) {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "SelectGift");
        } else if(!fragment.fullScreenMode){
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "SelectGift");
        } else {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "SelectGift");
        }
    }
}
