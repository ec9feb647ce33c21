/*
 * Passes the tap on to LivingFragment.onBackClick, which decides what going back means. The view
 * argument is not used.
 */
package com.yy.mobile.ui.home;

import android.view.View;

/** The title bar's back button of the live page. */
final class BackClickListener implements View.OnClickListener {
    final LivingFragment fragment;

    BackClickListener(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBackClick();
    }
}
