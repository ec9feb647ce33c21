/*
 * Only renames ViewDelegate; implementers get its default drag check unchanged.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.view.View;

public interface HeaderPagerViewDelegate<V extends View> extends ViewDelegate<V> {
}
