/*
 * Button handler for a RechargeActivity dialog built with an amount. Confirm only dismisses and
 * reports "0701"/"08". Cancel dismisses, applies the amount as the custom amount, selects the
 * first payment method and reports "09".
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class RechargeRetryDialogListener implements DialogActionListener {
	final RechargeActivity activity;
	final int amount;
	
	RechargeRetryDialogListener(RechargeActivity activity, int amount){
		super();
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public final void onConfirm(){
		activity.getDialogManager().dismissDialog();
		CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0701", "08");
	}

	@Override
	public final void onCancel(){
        activity.getDialogManager().dismissDialog();
        activity.setCustomAmount(amount);
        activity.payTypeAdapter.setSelectedIndex(0);
        activity.payTypeAdapter.notifyDataSetChanged();
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0701", "09");
	}

}
