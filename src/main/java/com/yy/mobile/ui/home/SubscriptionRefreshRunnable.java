/*
 * Calls SubscriptionFragment.initData when run, so the list can be queried again without a tap.
 */
package com.yy.mobile.ui.home;


/** Queries the followed anchors live now again. */
final class SubscriptionRefreshRunnable implements Runnable {
    final SubscriptionFragment fragment;

    SubscriptionRefreshRunnable(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initData();
    }
}
