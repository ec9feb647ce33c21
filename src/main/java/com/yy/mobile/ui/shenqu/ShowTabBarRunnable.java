/*
 * Runnable that makes the tab fragment's tab bar VISIBLE, and does nothing when it already is.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ShowTabBarRunnable implements Runnable {
    final ShenquNewTabFragment tabFragment;

    ShowTabBarRunnable(ShenquNewTabFragment fragment) {
        super();
        this.tabFragment = fragment;
    }

    @Override
    public void run() {
        if (tabFragment.tabBar.getVisibility() != View.VISIBLE) {
            tabFragment.tabBar.setVisibility(View.VISIBLE);
        }
    }
}
