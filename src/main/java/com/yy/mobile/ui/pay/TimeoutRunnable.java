/*
 * Runnable for RechargeActivity that shows a timeout toast and dismisses the dialog if one is
 * still showing when it runs, and otherwise does nothing.
 */
package com.yy.mobile.ui.pay;

final class TimeoutRunnable implements Runnable {
	final RechargeActivity activity;
	
	TimeoutRunnable(RechargeActivity activity){
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run(){
        if(activity.getDialogManager().isDialogShowing()){
            activity.toast("操作超时，请重新尝试");
            activity.getDialogManager().dismissDialog();
        }
	}

}
