/*
 * Click handler on ProfileFragment that delegates to the fragment's showLoginDialog and keeps no
 * state beyond that fragment reference.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

/**
 * The guest's nickname: asks for login.
 */
final class LoginClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    LoginClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLoginDialog();
    }
}
