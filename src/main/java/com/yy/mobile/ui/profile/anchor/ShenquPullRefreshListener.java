/*
 * Pull-to-refresh handler that, when the fragment's network check passes, sets isRefreshing,
 * resets paging through AnchorShenquFragment.resetPage and requests the published list again;
 * otherwise nothing is requested.
 */
package com.yy.mobile.ui.profile.anchor;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShenquPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final AnchorShenquFragment fragment;
		
	ShenquPullRefreshListener(AnchorShenquFragment fragment){
		this.fragment = fragment;
	}
		
	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView){
		if (this.fragment.checkNetToast()){
            this.fragment.isRefreshing = true;
            AnchorShenquFragment.resetPage(this.fragment);
            this.fragment.requestPublishedPage();
        }
	}
}
