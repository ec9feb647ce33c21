/*
 * Adds nothing to ScrollableListener; it only names a header pager's child page.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

public interface HeaderPagerChild<V extends View> extends ScrollableListener<V> {
}
