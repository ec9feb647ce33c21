/*
 * Runnable that, when run, calls hideStatus on the MyGodFragment given to its constructor.
 */
package com.yy.mobile.ui.shenqu;

final class MyGodHideStatusTask implements Runnable {
	final MyGodFragment owner;
	
	MyGodHideStatusTask(MyGodFragment owner) {
    	this.owner = owner;
    }
	
	@Override
    public final void run() {
		owner.hideStatus();
    }
}
