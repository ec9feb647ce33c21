/*
 * Pull-to-refresh listener for the dynamic list. Pulling down sets shouldClear to true, resets
 * paging, prepares the core, requests the page now in pageNo and checks the network for a toast.
 * Pulling up does nothing, because paging is left to the load-more listener.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

/**
 * 下拉刷新
 * <p>
 */
final class ShenquDynamicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	final ShenquDynamicListFragment fragment;
	
	/**
	 * ShenquDynamicListFragment.this
	 * @param fragment com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	ShenquDynamicRefreshListener(ShenquDynamicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.shouldClear = true;
		// resetPaging must run before pageNo is read on the next lines; otherwise the request
		// would use the page left by load-more.
		fragment.resetPaging();
		CoreManager2.getCore(ShenquCore.class).prepareRequest();
		fragment.requestLeaderBoard(fragment.pageNo);
		fragment.checkNetToast();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

}
