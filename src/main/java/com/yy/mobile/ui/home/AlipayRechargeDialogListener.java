/*
 * Dialog callbacks in which either choice clears the SharedPrefs flag
 * pref_is_alipay_large_amount_recharge and reports event 0701 under the current user id from
 * IAuthCore. Confirm first opens the recharge screen with the MainActivity context and true, then
 * reports sub-code 05. Cancel does not navigate and reports sub-code 06.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class AlipayRechargeDialogListener implements DialogActionListener {
    final MainActivity activity;

    AlipayRechargeDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        SharedPrefs.getInstance().putBoolean("pref_is_alipay_large_amount_recharge", false);
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0701", "06");
    }

    @Override
    public final void onConfirm() {
        ActivityNavigator.openRecharge(this.activity.getContext(), true);
        SharedPrefs.getInstance().putBoolean("pref_is_alipay_large_amount_recharge", false);
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0701", "05");
    }
}
