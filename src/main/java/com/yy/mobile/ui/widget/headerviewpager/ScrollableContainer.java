/*
 * Pairs a page's scrolling view with the ViewDelegate that judges whether that view takes a drag.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

/**
 * A page under a collapsing header: its scrolling view and the delegate that reads that view.
 */
public interface ScrollableContainer<V extends View> {

    ViewDelegate<V> getViewDelegate();

    V getDelegateView();
}
