/*
 * Calls loadFirstPage with true, unlike pull-to-refresh, and passes the fragment's current root
 * view.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** The retry of the empty or network-error view of the home list. */
final class LoadClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    LoadClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadFirstPage(true, fragment.getView());
    }
}
