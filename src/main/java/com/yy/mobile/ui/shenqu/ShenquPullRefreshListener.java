package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

/**
 * Pull-down re-requests with the current key. Pull-up is ignored here; more rows load through
 * ShenquLoadMoreListener.
 */
final class ShenquPullRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {
	final ShenquActActivity owner;
	
	ShenquPullRefreshListener(ShenquActActivity owner) {
    	this.owner = owner;
    }
	
	@Override
	public final void onPullDownToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		// Set before access$1700, so the flag is already true when the request is issued.
		owner.isRefresh = true;
		ShenquActActivity.access$1600(owner);
		CoreManager2.getCore(ShenquCore.class).prepareRequest();
		ShenquActActivity.access$1700(owner, owner.requestKey);
		owner.checkNetToast();
	}

	@Override
	public final void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
	}
}
