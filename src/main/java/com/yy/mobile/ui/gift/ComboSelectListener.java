/*
 * Gives the combo panel a touch interceptor that never takes a touch.
 */
package com.yy.mobile.ui.gift;

import android.view.MotionEvent;

import com.yy.mobile.ui.gift.widget.TouchInterceptor;

/**
 * 组合面板触摸：面板外的触摸只收起面板，不拦截
 */
final class ComboSelectListener implements TouchInterceptor {
    final GiftListFragment fragment;

    ComboSelectListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onInterceptTouch(MotionEvent event) {
        // Always returns false, so no touch is consumed here.
        return false;
    }
}
