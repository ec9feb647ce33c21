/*
 * Responds to the gift list's insufficient-balance dialog. OK opens the pay store activity,
 * passing the current activity's class, and records a Pay/NotSufficientFunds statistic; cancel
 * does nothing.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.pay.YYPayUtils;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 礼物列表余额不足，监听器
 *
 */
class GiftListPayListener implements DialogActionListener {

    final GiftListFragment fragment;

    GiftListPayListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        // Both calls dereference getActivity, so the fragment must still be attached.
        YYPayUtils.startYYPayStoreActivity(fragment.getActivity(), fragment.getActivity().getClass());
        CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay", "NotSufficientFunds");
    }

}
