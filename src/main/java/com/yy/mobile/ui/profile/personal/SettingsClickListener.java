/*
 * Click handler that opens the settings screen through ActivityNavigator, using the activity its
 * ProfileFragment is attached to as the context.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

final class SettingsClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    SettingsClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.openSettings(fragment.getActivity());
    }
}
