/*
 * Shows the back-to-top view only while the first visible row is not row 0, checked on each
 * scroll-state change. onScroll does nothing, so the view updates only when scrolling starts,
 * stops or changes mode.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.AbsListView;

final class ShenquDynamicScrollListener implements AbsListView.OnScrollListener{
	
	/**
	 * com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	final ShenquDynamicListFragment fragment;
	
	/**
	 * ShenquDynamicScrollListener的构造函数
	 * @param fragment com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	ShenquDynamicScrollListener(ShenquDynamicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//判断是否显示回到顶部
		if(fragment.listView.getRefreshableView().getFirstVisiblePosition() == 0){
			if(fragment.backToTopView != null)
			fragment.backToTopView.setVisibility(View.GONE);
		}else{
			if(fragment.backToTopView != null)
			fragment.backToTopView.setVisibility(View.VISIBLE);
		}
			
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
