/*
 * Handles a click on the reload view: it shows the loading state, then re-requests the page in
 * pageNo without resetting paging or changing shouldClear.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

/**
 * 重新加载列表
 * <p>
 */
final class ShenquDynamicReloadListener implements View.OnClickListener{
	
	/**
	 * com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	final ShenquDynamicListFragment fragment;
	
	/**
	 * ShenquDynamicListFragment.this
	 * @param fragment com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	ShenquDynamicReloadListener(ShenquDynamicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		fragment.showLoading();
		// prepareRequest comes before requestLeaderBoard here, in the same order as in the
		// load-more and refresh listeners.
		CoreManager2.getCore(ShenquCore.class).prepareRequest();
		fragment.requestLeaderBoard(fragment.pageNo);//重新请求列表
	}
}
