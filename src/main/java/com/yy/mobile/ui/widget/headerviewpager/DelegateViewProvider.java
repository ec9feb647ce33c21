/*
 * Adds nothing to ScrollableListener; any page exposing its view and delegate fits.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

public interface DelegateViewProvider<V extends View> extends ScrollableListener<V> {
}
