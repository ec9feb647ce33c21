/*
 * Opens the pay store from the gift list's recharge button, passing the current activity class,
 * and records a Pay/Gift statistic, which keeps these taps apart from the Pay/NotSufficientFunds
 * events of the insufficient-balance dialogs.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.yy.mobile.ui.pay.YYPayUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 充值商城监听器
 *
 */
final class PayStoreClickListener implements View.OnClickListener {

    final GiftListFragment fragment;

    PayStoreClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        YYPayUtils.startYYPayStoreActivity(fragment.getActivity(), fragment.getActivity().getClass());
        CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay", "Gift");
    }

}
