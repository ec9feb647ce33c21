/*
 * Long press on a gift cell: reports a Drag statistic in the panel's current category, then hands
 * over to handleGiftDrag, whose result tells Android whether the press was consumed.
 */
package com.yy.mobile.ui.sharpgirls.live;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 长按是拖拽礼物的点击事件的监听器。
 *
 */
final class GiftDragLongClickListener implements View.OnLongClickListener {
    final GiftList1931Fragment fragment;

    GiftDragLongClickListener(GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(final View v) {
        // The contribution-list case is checked first, then normal versus full-screen mode.
        if (fragment.isFromContributionList()) {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "Drag");
        } else if(!fragment.fullScreenMode){
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "Drag");
        } else {
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "Drag");
        }
        return fragment.handleGiftDrag();
    }
}
