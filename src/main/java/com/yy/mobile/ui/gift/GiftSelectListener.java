/*
 * Reacts to a gift being selected in the list. It enables or disables the amount selector UI to
 * match the gift, syncs the combo bar in comboMode 1, refreshes the amount text and records a
 * SelectGift statistic.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.gift.FlowerGiftPropsItem;
import com.garvato.core.gift.GiftFreePropsItem;
import com.garvato.core.gift.GiftItem;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 选择礼物监听器
 *
 */
final class GiftSelectListener implements NewAnchorInfoLiveClick {

    final GiftListFragment fragment;

    GiftSelectListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftSelected(GiftItem select) {
        // 数目选择器
        if (select instanceof FlowerGiftPropsItem || (select instanceof GiftFreePropsItem && fragment.comboMode == 0)) {
            // 鲜花或自定义送礼模式下免费礼物
            fragment.amountSelector.setLevel(0);
            // Flowers, and free gifts when comboMode is 0, get level 0 and a disabled amount area,
            // a disabled background and no arrow. A free gift in comboMode 1 takes the other
            // branch and uses its own count as the level.
            fragment.amountArea.setClickable(false);
            fragment.amountText.setEnabled(false);
            fragment.amountText.setBackgroundResource(R.drawable.gift_amount_disable_bg);
            fragment.amountTextLandscape.setEnabled(false);
            fragment.arrowIcon.setImageDrawable(null);
        } else {
            // Here the level comes from the gift's count, and the amount area, background and
            // arrow get their enabled look, the same look PopupDismissListener restores.
            fragment.amountSelector.setLevel(select.count);
            fragment.amountArea.setClickable(true);
            fragment.amountText.setEnabled(true);
            fragment.amountText.setBackgroundResource(R.drawable.gift_amount_enable_bg);
            fragment.amountTextLandscape.setEnabled(true);
            fragment.arrowIcon.setImageResource(R.drawable.small_arrows);
        }
        // 自定义样式中，下方的Bar也联动更新
        if (fragment.comboMode == 1) {
            fragment.comboView.setSelectedItem(select);
        }
        // Runs after setLevel so the text reflects the new count.
        fragment.updateAmountText();
        // 点击选择礼物时统计
        if (fragment.isFromContributionList())
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "SecListGift", "SelectGift");
        else if (!fragment.landscape) {
            // The statistic category is SecListGift from the contribution list, otherwise ListGift
            // in portrait or LandListGift in landscape.
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "ListGift", "SelectGift");
        } else {
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "LandListGift", "SelectGift");
        }
    }
}
