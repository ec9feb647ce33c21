/*
 * Click listener that finishes the RechargeActivity it was created with, closing the recharge
 * screen.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class RechargeCloseListener implements View.OnClickListener {
	final RechargeActivity activity;
	
	RechargeCloseListener(RechargeActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v){
        activity.finish();
	}

}
