/*
 * Callback carrying the list, the header view, its item position and header id.
 */
package com.yy.mobile.ui.widget.stickyListHeaders;

import android.view.View;

public interface OnStickyHeaderChangedListener {

    void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
}
