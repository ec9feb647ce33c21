/*
 * Handles load-more for the dynamic list fragment. Once fragment.isEnd is set, shouldLoadData
 * refuses and ends the loading state after 500 ms through ShenquDynamicLoadMoreRunnable. Otherwise
 * onLoadData sets shouldClear to false, unlike a pull-down refresh, prepares the core and requests
 * the page in pageNo.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadDataListener;
import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

/**
 * 加载更多数据的监听
 * <P>
 */
final class ShenquDynamicLoadMoreListener implements LoadDataListener{

	/**
	 * com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	final ShenquDynamicListFragment fragment;
	
	/**
	 * DynamicLoadMoreListener的构造函数
	 * @param fragment com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	ShenquDynamicLoadMoreListener(ShenquDynamicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadData() {
		fragment.shouldClear = false;
		CoreManager2.getCore(ShenquCore.class).prepareRequest();
		fragment.requestLeaderBoard(fragment.pageNo);
	}

	@Override
	public boolean shouldLoadData() {
		if (fragment.isEnd) {
			// new Handler() uses the calling thread's looper; the 500 ms delay comes before
			// onLoadComplete is called.
			new Handler().postDelayed(new ShenquDynamicLoadMoreRunnable(this), 500);
			return false;
		} 
		return true;
	}
	
}
