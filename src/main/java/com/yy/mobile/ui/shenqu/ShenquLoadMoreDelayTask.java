/*
 * Runnable that calls loadComplete on the endless listener of the activity reached through its
 * ShenquLoadMoreListener.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquLoadMoreDelayTask implements Runnable {
	final ShenquLoadMoreListener wrapper;
	
	ShenquLoadMoreDelayTask(ShenquLoadMoreListener wrapper) {
    	this.wrapper = wrapper;
    }
	
	@Override
    public final void run() {
    	this.wrapper.owner.endlessListener.loadComplete();
    }
}
