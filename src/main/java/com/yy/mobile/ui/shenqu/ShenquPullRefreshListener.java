/*
 * Pull-to-refresh callbacks for the activity's list. Pulling down sets isRefresh, resets paging,
 * prepares the core, requests a page for owner.requestKey and then runs the owner's network check
 * toast. Pulling up does nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

final class ShenquPullRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final ShenquActActivity owner;
	
	ShenquPullRefreshListener(ShenquActActivity owner) {
    	this.owner = owner;
    }
	
	@Override
	public final void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Set before requestPage, so the flag is already true when the request is issued.
		owner.isRefresh = true;
		// Paging is reset before requestPage, so the request starts from the reset state.
		ShenquActActivity.resetPage(owner);
		CoreManager2.getCore(ShenquCore.class).prepareRequest();
		ShenquActActivity.requestPage(owner, owner.requestKey);
		owner.checkNetToast();
	}

	@Override
	public final void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
	}
}
