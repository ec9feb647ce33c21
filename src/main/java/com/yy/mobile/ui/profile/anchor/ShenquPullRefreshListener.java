package com.yy.mobile.ui.profile.anchor;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShenquPullRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
	final AnchorShenquFragment fragment;
		
	ShenquPullRefreshListener(AnchorShenquFragment fragment){
		this.fragment = fragment;
	}
		
	@Override
	public final void a(PullToRefreshBase<ListView> refreshView){
		// Does nothing when checkNetToast fails. Otherwise it marks a refresh before clearing data
		// and requesting again.
		if (this.fragment.checkNetToast()){
            this.fragment.isRefreshing = true;
            this.fragment.clearData();
            this.fragment.requestPublishedPage();
        }
	}
}
