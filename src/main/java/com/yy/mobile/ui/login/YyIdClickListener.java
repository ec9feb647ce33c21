/*
 * Hands the bound account's number to the number-login screen, read from the fragment when the tap
 * happens.
 */
package com.yy.mobile.ui.login;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

/** Logs in with the account bound to the third-party account: its number is put in the form. */
final class YyIdClickListener implements View.OnClickListener {
    final FindThirdPartAccountFragment fragment;

    YyIdClickListener(FindThirdPartAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.toLoginWithNumber(fragment.getActivity(), fragment.yyId);
        // The finding screen closes after the login form is started, so back from that form does
        // not return here.
        fragment.getActivity().finish();
    }
}
