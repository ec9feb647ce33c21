/*
 * Runnable posted with a delay by AmigoPayCallback. When it runs, it shows the stored message
 * through the callback's activity.
 */
package com.yy.mobile.ui.pay;

final class ToastRunnable implements Runnable {
	final AmigoPayCallback callback;
	final String message;
	
	ToastRunnable(AmigoPayCallback callback, String message){
		this.callback = callback;
		this.message = message;
	}
	
    @Override
    public final void run(){
        callback.activity.toast(message);
    }
	
}
