/*
 * Click listener that finishes the LargeAmountRechargeHelpActivity it was created with, closing
 * the help screen.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener {
	final LargeAmountRechargeHelpActivity activity;
	
	HelpCloseListener(LargeAmountRechargeHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
