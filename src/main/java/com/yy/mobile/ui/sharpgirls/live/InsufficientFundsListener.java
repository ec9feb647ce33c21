/*
 * Actions of the insufficient-funds dialog: confirming opens the pay store with the current
 * activity's class and reports a Pay/NotSufficientFunds event; cancelling does nothing.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.yy.mobile.ui.pay.YYPayUtils;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 补充羊肉的监听器。
 *
 */
final class InsufficientFundsListener implements DialogActionListener {
    final GiftList1931Fragment fragment;

    InsufficientFundsListener(GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        YYPayUtils.startYYPayStoreActivity(fragment.getActivity(), fragment.getActivity().getClass());
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay", "NotSufficientFunds");
    }
}
