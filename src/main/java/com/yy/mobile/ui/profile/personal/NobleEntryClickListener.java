/*
 * Click handler that hands its ProfileFragment to the static ProfileFragment.handleNobleClick,
 * which does all the work.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

final class NobleEntryClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    NobleEntryClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ProfileFragment.handleNobleClick(fragment);
    }
}
