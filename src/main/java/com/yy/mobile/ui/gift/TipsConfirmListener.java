/*
 * Handles confirmation of the tips dialog. A ticked checkbox stores false under the fragment's
 * drag-send notice key and records ChannelMenu/NotTips. The selected flower or gift is then sent
 * as in GiftListConfirmListener, and a Confirm statistic is recorded.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.widget.dialog.TipsDialogListener;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.gift.FlowerGiftPropsItem;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 提示确认后，确认监听器
 *
 */
final class TipsConfirmListener implements TipsDialogListener {

    final GiftListFragment fragment;

    TipsConfirmListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(final boolean isCheck) {
        if (isCheck) {
            SharedPrefs.getInstance().putBoolean(fragment.getDragSendNoticeKey(), false);
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelMenu", "NotTips");
        }
        // Flowers go through sendFlower; any other gift is sent to the current top mic user with
        // the selector's send amount.
        if (fragment.pagerAdapter.getSelectedGift() instanceof FlowerGiftPropsItem) {
            fragment.sendFlower();
        } else {
            fragment.sendGiftToUser(CoreManager2.getChannelCore().getCurrentTopMicId(), fragment.pagerAdapter.getSelectedGift(), fragment.amountSelector.getSendAmount());
        }

        // The statistic category is SecListGift from the contribution list, otherwise ListGift in
        // portrait or LandListGift in landscape.
        if (fragment.isFromContributionList())
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "SecListGift", "Confirm");
        else if (!fragment.landscape) {
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "ListGift", "Confirm");
        } else {
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "LandListGift", "Confirm");
        }
    }

}
