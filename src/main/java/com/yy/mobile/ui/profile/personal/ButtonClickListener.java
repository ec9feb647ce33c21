/*
 * Shared by both header buttons: it dispatches on the clicked view's id to the fragment's static
 * handlers and ignores a view with any other id.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

import com.duowan.mobile.jlmusic.R;

/**
 * The two buttons under the header: button_1 recharge, button_2 the noble page.
 */
final class ButtonClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ButtonClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_1) {
            ProfileFragment.handleVoucherClick(fragment);
        } else if (view.getId() == R.id.button_2) {
            ProfileFragment.handleNobleClick(fragment);
        }
    }
}
