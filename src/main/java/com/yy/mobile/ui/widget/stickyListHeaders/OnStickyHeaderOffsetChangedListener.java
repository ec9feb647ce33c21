/*
 * Callback carrying the list, the header view and an int offset.
 */
package com.yy.mobile.ui.widget.stickyListHeaders;

import android.view.View;

public interface OnStickyHeaderOffsetChangedListener {

    void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
}
