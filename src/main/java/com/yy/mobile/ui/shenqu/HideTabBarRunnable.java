/*
 * Runnable that hides the tab fragment's tab bar with GONE, and does nothing when the bar is
 * already GONE.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class HideTabBarRunnable implements Runnable {
    final ShenquNewTabFragment tabFragment;

    HideTabBarRunnable(ShenquNewTabFragment fragment) {
        super();
        this.tabFragment = fragment;
    }

    @Override
    public void run() {
        if (tabFragment.tabBar.getVisibility() != View.GONE) {
            tabFragment.tabBar.setVisibility(View.GONE);
        }
    }
}
