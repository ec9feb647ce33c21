/*
 * Only sets pendingReload. No request is made here, so the reload happens only when that flag is
 * read later.
 */
package com.yy.mobile.ui.home;

/** The 3-minute auto refresh of the home list: marks page 1 for reloading at the next loadPending. */
final class RefreshTask implements Runnable {
    final HomeFragment fragment;

    RefreshTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pendingReload = true;
    }
}
