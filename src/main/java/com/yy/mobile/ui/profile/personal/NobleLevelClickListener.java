/*
 * Click handler that calls openPrivilegeUrl on its ProfileFragment; the listener itself keeps only
 * that fragment reference.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

/**
 * The noble level icon: the "my privileges" page.
 */
final class NobleLevelClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    NobleLevelClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openPrivilegeUrl();
    }
}
