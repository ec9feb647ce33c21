/*
 * Posted after a delay when the works list has reached its end, it closes the activity's load-more
 * indicator through the listener that posted it.
 */
package com.yy.mobile.ui.shenqu;

final class WorksDelayedLoadTask implements Runnable {

	final WorksLoadMoreListener listener;

	WorksDelayedLoadTask(WorksLoadMoreListener worksLoadMoreListener) {
		listener = worksLoadMoreListener;
	}

	@Override
	public void run() {
		this.listener.activity.statusHelper.finishLoad();
	}
}
