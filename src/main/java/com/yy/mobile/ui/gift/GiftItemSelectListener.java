/*
 * Handles a pick in the gift amount popup. The popup always closes first. Row 0 opens the custom
 * number input dialog, and any other row sets that row's amount on the selector, refreshes the
 * amount text and records a Number statistic.
 */
package com.yy.mobile.ui.gift;

import android.view.View;
import android.widget.AdapterView;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 选择礼物数量后，事件的监听器
 *
 */
final class GiftItemSelectListener implements AdapterView.OnItemClickListener {

    final GiftListFragment fragment;

    GiftItemSelectListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.dismissAmountPopup();
        if (position == 0) {
            fragment.openNumberInputDialog();
        } else {
            Integer amount = fragment.amountSelector.getAmountAt(position);
            // A null amount for the row leaves the selection and statistics untouched. The
            // statistic category is SecListGift from the contribution list, otherwise ListGift in
            // portrait or LandListGift in landscape.
            if (amount != null) {
                fragment.amountSelector.setCurrentAmount(amount);
                fragment.updateAmountText();
                // 选择礼物数量时统计
                if (fragment.isFromContributionList())
                    CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "SecListGift", "Number");
                else if (!fragment.landscape) {
                    CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "ListGift", "Number");
                } else {
                    CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "LandListGift", "Number");
                }
            }
        }
    }

}
