/*
 * On a long press of a gift, records a Drag statistic and then lets the fragment check the
 * selected gift, whose result becomes the long-click return value. The category is SecListGift
 * when opened from the contribution list, otherwise ListGift in portrait or LandListGift in
 * landscape.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 长按拖动礼物监听器
 *
 */
final class DragLongClickListener implements View.OnLongClickListener {

    final GiftListFragment fragment;

    DragLongClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // 点击拖动按钮时统计
        if (fragment.isFromContributionList())
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "SecListGift", "Drag");
        else if (!fragment.landscape) {
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "ListGift", "Drag");
        } else {
            CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager2.getAuthCore().getUserId(), "LandListGift", "Drag");
        }
        // Returning true consumes the long press, so Android does not also deliver a click to this
        // view.
        return fragment.checkGiftBeforeSend();
    }

}
