/*
 * Receives the end-of-payment result from AmigoPayer and turns it into user feedback on the
 * RechargeActivity. The result code string decides whether the balance is refreshed and which
 * toast is shown.
 */
package com.yy.mobile.ui.pay;

import com.obtatec.gsp.AmigoPayer;
import com.yy.mobile.util.log.Logger2;

final class AmigoPayCallback extends AmigoPayer.MyPayCallback {
	final RechargeActivity activity;
	
	AmigoPayCallback(RechargeActivity activity, AmigoPayer payer){
		payer.super();
		this.activity = activity;
	}

	@Override
	public final void payEnd(String msg) {
		super.payEnd(msg);
		Logger2.warn(this, (new StringBuilder()).append("payEnd ").append(msg).toString());
		// "6000" and "6003" are treated as a cancellation and end the callback with no toast.
		boolean isPayCancel = "6000".equals(msg) || "6003".equals(msg);
		if (!isPayCancel){
			String message = "充值到账会有延迟，请耐心等待";
			if("9000".equals(msg)){
				activity.queryBalance();
			}else{
				message = (new StringBuilder()).append("金立支付失败：").append(msg).toString();
			}
			// The toast is posted one second later on the activity's handler through
			// ToastRunnable. For example, "9000" queries the balance and then shows the default
			// delay notice, while "4000" shows the failure text with "4000" appended.
			activity.getHandler().postDelayed(new ToastRunnable(this, message), 1000L);
		}
	}
}
