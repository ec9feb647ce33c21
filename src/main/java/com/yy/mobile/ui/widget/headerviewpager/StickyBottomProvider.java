/*
 * A single getter, so the page alone decides which view is returned.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

/**
 * A page with a bar stuck to its bottom, which moves along with the header.
 */
public interface StickyBottomProvider {

    View getStickyBottomView();
}
