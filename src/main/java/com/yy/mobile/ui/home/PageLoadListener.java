/*
 * Calls SubscriptionFragment.initData on every tap, the same call that ReloadListener and
 * SubscriptionRefreshRunnable make.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** The reload page of the subscription panel (getLoadListener): queries the list again. */
final class PageLoadListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    PageLoadListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initData();
    }
}
