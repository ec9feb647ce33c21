/*
 * Posted after a delay when the My God list has no more pages, it closes the fragment's load-more
 * indicator through the listener that posted it.
 */
package com.yy.mobile.ui.shenqu;

final class MyGodDelayedLoadTask implements Runnable {

	final MyGodLoadMoreListener listener;

	MyGodDelayedLoadTask(MyGodLoadMoreListener myGodLoadMoreListener) {
		listener = myGodLoadMoreListener;
	}

	@Override
	public void run() {
		this.listener.fragment.statusHelper.finishLoad();
	}
}
