/*
 * Keeps every SimpleOnGestureListener default, which returns false, and only holds a reference to
 * its GuesturePullRefreshListView.
 */
package com.yy.mobile.ui.widget;

import android.view.GestureDetector;

/**
 * The gesture listener of a {@link GuesturePullRefreshListView}; it claims no gesture, so the
 * list's own pull handling gets every touch.
 */
final class PullGestureListener extends GestureDetector.SimpleOnGestureListener {
    final GuesturePullRefreshListView view;

    PullGestureListener(GuesturePullRefreshListView view) {
        this.view = view;
    }
}
