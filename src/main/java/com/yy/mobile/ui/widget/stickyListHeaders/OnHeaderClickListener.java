/*
 * Callback for a tap on a group header, with its item position and header id.
 */
package com.yy.mobile.ui.widget.stickyListHeaders;

import android.view.View;

public interface OnHeaderClickListener {

    void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
}
