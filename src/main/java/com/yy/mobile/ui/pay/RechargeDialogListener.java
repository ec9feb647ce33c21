/*
 * Button handler for a RechargeActivity dialog built with an amount. Both buttons apply that
 * amount as the custom amount and report a "0701" event, "03" on confirm and "02" on cancel.
 */
package com.yy.mobile.ui.pay;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.dialog.DialogActionListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class RechargeDialogListener implements DialogActionListener {
	final RechargeActivity activity;
	final int amount;
	
	RechargeDialogListener(RechargeActivity activity, int amount){
		super();
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public final void onConfirm(){
		activity.setCustomAmount(amount);
        // Alipay launches only after the dialog is dismissed. If Alipay is not installed, the
        // dialog stays up with a toast, but the amount is still set and the event still reported.
        if(activity.isAlipayInstalled())
        {
           activity.getDialogManager().dismissDialog();
           activity.launchAlipay();
        } else
        {
           activity.toast(R.string.alipay_not_installed);
        }
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0701", "03");
	}

	@Override
	public final void onCancel(){
		activity.getDialogManager().dismissDialog();
		activity.setCustomAmount(amount);
		CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0701", "02");
	}

}
