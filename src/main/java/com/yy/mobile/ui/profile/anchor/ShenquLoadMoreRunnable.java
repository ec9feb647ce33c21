/*
 * Delayed task posted by ShenquLoadMoreListener on the last page; it tells the fragment's
 * pull-to-refresh list that its refresh is complete.
 */
package com.yy.mobile.ui.profile.anchor;

final class ShenquLoadMoreRunnable implements Runnable {
	final ShenquLoadMoreListener holder;
	
	ShenquLoadMoreRunnable(ShenquLoadMoreListener holder){
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		   this.holder.fragment.refreshListView.onRefreshComplete();
	}
}
