/*
 * Runnable that calls onLoadComplete on the endless-scroll listener of the activity reached
 * through the given LoadMoreListener.
 */
package com.yy.mobile.ui.gallery;

final class DelayedLoadRunnable implements Runnable {

	final LoadMoreListener	loadListener;

	DelayedLoadRunnable(LoadMoreListener loadListener) {
		this.loadListener = loadListener;
	}

	@Override
	public final void run() {
		loadListener.activity.endlessScrollListener.onLoadComplete();
	}
}
