/*
 * Handles the insufficient-balance dialog the same way as the gift list's pay listener, but takes
 * the activity from GiftSendController, which shows this dialog when a send fails with
 * NOT_ENOUGH_MONEY.
 */
package com.yy.mobile.ui.gift;

import com.yy.mobile.ui.pay.YYPayUtils;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * 余额不足，弹窗监听器
 *
 */
class GiftPayDialogListener implements DialogActionListener {

    final GiftSendController controller;

    GiftPayDialogListener(GiftSendController controller) {
        this.controller = controller;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        // destroy sets controller.activity to null, so this must run before the controller is
        // destroyed.
        YYPayUtils.startYYPayStoreActivity(controller.activity, controller.activity.getClass());
        CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay", "NotSufficientFunds");
    }

}
