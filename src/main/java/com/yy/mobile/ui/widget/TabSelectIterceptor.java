/*
 * Two calls per position: a check, then the handler that runs when the check returns true.
 */
package com.yy.mobile.ui.widget;

/**
 * May stop a tap on a tab: isIntercept true keeps the page and calls onInterceptClick instead.
 */
public interface TabSelectIterceptor {

    boolean isIntercept(int position);

    void onInterceptClick(int position);
}
