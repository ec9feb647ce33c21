/*
 * Calls SubscriptionFragment.initData on each tap, as PageLoadListener does for the reload page.
 * The view argument is not used.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** The reload button of the subscription panel: queries the list again. */
final class ReloadListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    ReloadListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.initData();
    }
}
