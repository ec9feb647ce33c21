/*
 * Passes each tap to SubscriptionFragment.toggle, so one tap opens the panel and the next closes
 * it.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** The tip bar of the subscription panel: opens or closes the panel. */
final class LoadListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    LoadListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggle();
    }
}
