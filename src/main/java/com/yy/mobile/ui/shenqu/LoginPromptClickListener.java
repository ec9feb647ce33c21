/*
 * Every view given this listener opens the fragment's login dialog; the listener itself never
 * checks the login state.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

/**
 * A logged-out viewer's tap on an action that needs login: the login prompt.
 */
final class LoginPromptClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    LoginPromptClickListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoginDialog();
    }
}
