/*
 * Adds nothing to ScrollableListener; the same view-and-delegate contract under another name.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

public interface HeaderPagerView<V extends View> extends ScrollableListener<V> {
}
