/*
 * Passes every touch on the view to the fragment's gestureDetector.
 */
package com.yy.mobile.ui.shenqu;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件交给手势检测处理
 * <p>
 */
final class ShenquDynamicTouchListener implements View.OnTouchListener {
	
	/**
	 * com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	final ShenquDynamicListFragment fragment;
	
	/**
	 * ShenquDynamicListFragment.this
	 * @param fragment com.yy.mobile.ui.shenqu.ShenquDynamicListFragment.this
	 */
	ShenquDynamicTouchListener(ShenquDynamicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.gestureDetector.onTouchEvent(event);
		// Returning false leaves the event unconsumed, so the view's own scrolling and clicks
		// still work.
		return false;
	}

}
