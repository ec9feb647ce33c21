/*
 * Retry button handler: it shows the owner's loading view, prepares the ShenquCore and requests a
 * page for owner.requestKey. It neither changes isRefresh nor resets paging.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquRetryClickListener implements android.view.View.OnClickListener {
	
	final ShenquActActivity owner;
	
	ShenquRetryClickListener(ShenquActActivity owner) {
    	this.owner = owner;
    }
	
	@Override
	public final void onClick(View v) {
		owner.showLoading();
		CoreManager2.getCore(ShenquCore.class).prepareRequest();
		ShenquActActivity.requestPage(owner, owner.requestKey);
	}
}
