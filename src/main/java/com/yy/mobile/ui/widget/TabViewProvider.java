/*
 * One view per tab position, built by the implementing pager adapter.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

/**
 * A pager adapter that makes its own tab views for {@link PagerSlidingTabStrip}.
 */
public interface TabViewProvider {

    View createTabView(int position);
}
