package com.yy.mobile.ui.shenqu;

/**
 * Marks the endless loader complete, then calls listView.onRefreshComplete() on the owner.
 */
final class MyGodUpdateTask implements Runnable{

	final MyGodFragment owner;
	
	MyGodUpdateTask(MyGodFragment owner) {
    	this.owner = owner;
    }
	
	@Override
    public final void run() {
		owner.endlessListener.loadComplete();
		owner.listView.onRefreshComplete();
    }
	
}
