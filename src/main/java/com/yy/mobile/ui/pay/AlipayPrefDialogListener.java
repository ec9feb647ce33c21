/*
 * Handles the two buttons of a RechargeActivity dialog. Either button writes false to the
 * "pref_is_alipay_large_amount_recharge" preference and reports a "0701" statistics event for the
 * current user. The buttons differ only in the event code, "06" on confirm and "05" on cancel.
 * Neither path dismisses the dialog.
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.yy.mobile.util.pref.SharedPrefs;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class AlipayPrefDialogListener implements DialogActionListener {
	final RechargeActivity activity;
	
	AlipayPrefDialogListener(RechargeActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void onConfirm(){
		SharedPrefs.getInstance().putBoolean("pref_is_alipay_large_amount_recharge", false);
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0701", "06");
	}

	@Override
	public final void onCancel(){
        SharedPrefs.getInstance().putBoolean("pref_is_alipay_large_amount_recharge", false);
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0701", "05");
	}

}
