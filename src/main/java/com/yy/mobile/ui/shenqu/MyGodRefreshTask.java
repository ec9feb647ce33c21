/*
 * Ends a My God load. It hides the status view, closes the load-more indicator and the
 * pull-to-refresh header, and shows the reload view when the adapter holds no items.
 */
package com.yy.mobile.ui.shenqu;

final class MyGodRefreshTask implements Runnable {

	final MyGodFragment fragment;

	MyGodRefreshTask(MyGodFragment myGodFragment) {
		fragment = myGodFragment;
	}

	@Override
	public void run() {
		fragment.hideStatus();
		fragment.statusHelper.finishLoad();
		fragment.pullRefresh.onRefreshComplete();
		if (fragment.adapter.getItems().isEmpty()) {
			fragment.showReload();
		}
	}
}
