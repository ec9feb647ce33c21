/*
 * Task posted by ShenquDynamicLoadMoreListener when the list has no more pages; it calls
 * onLoadComplete on the fragment's statusController to close the load-more state.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquDynamicLoadMoreRunnable implements Runnable {

	/**
	 * com.yy.mobile.ui.shenqu.ShenquDynamicLoadMoreListener.this
	 */
	final ShenquDynamicLoadMoreListener listener;
	
	/**
	 * DynamicLoadMoreRunnable的构造函数
	 * @param listener com.yy.mobile.ui.shenqu.ShenquDynamicLoadMoreListener.this
	 */
	ShenquDynamicLoadMoreRunnable(ShenquDynamicLoadMoreListener listener) {
		this.listener = listener;
	}
	
	

	@Override
	public void run() {
		listener.fragment.statusController.onLoadComplete();
	}

}
