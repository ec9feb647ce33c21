/*
 * Adds nothing to ScrollableContainer; several interfaces here extend it unchanged.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

public interface ScrollableListener<V extends View> extends ScrollableContainer<V> {
}
