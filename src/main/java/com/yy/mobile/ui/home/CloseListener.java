/*
 * Passes a tap on the close button to SubscriptionFragment.hideView. The view argument is not
 * used.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** The close button of the subscription panel. */
final class CloseListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    CloseListener(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideView();
    }
}
