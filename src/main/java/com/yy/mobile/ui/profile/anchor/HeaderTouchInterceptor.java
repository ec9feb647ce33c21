/*
 * Touch interceptor that hands both interception and event handling to the activity's
 * scrollHelper; interception also receives headerHeight plus tabBarOffset as its second argument.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.MotionEvent;

final class HeaderTouchInterceptor implements com.yy.mobile.ui.widget.headerviewpager.TouchEventInterceptor {
	final NewAnchorInfoActivity activity;
	
	HeaderTouchInterceptor(NewAnchorInfoActivity activity){
		this.activity = activity;
	}
     
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        return this.activity.scrollHelper.onInterceptTouchEvent(ev, activity.headerHeight + this.activity.tabBarOffset);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
        return this.activity.scrollHelper.onTouchEvent(ev);
	}

}
