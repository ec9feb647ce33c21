/*
 * Back-button listener that finishes the YYPayWebviewActivity it was created with.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class WebviewCloseListener implements View.OnClickListener{
	final YYPayWebviewActivity activity;
	
	WebviewCloseListener(YYPayWebviewActivity activity) {
		this.activity = activity;  
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
