/*
 * Contract between the pinned-header list and the Activity hosting it: it supplies the header
 * view, refills it for a group, and takes taps on it.
 */
package com.yy.mobile.ui.widget;

import android.view.View;

/**
 * The page of a {@link PinnedHeaderExpandableListView}: it gives the header view that stays at the
 * top (null for none), draws the first visible group into it, and hears taps on it.
 */
public interface PinnedHeaderCallback {

    View getPinnedHeader();

    void updatePinnedHeader(View header, int firstVisibleGroupPos);

    void onPinnedHeaderClick(int firstVisibleGroupPos);
}
