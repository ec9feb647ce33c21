/*
 * Sends a click on the back control of the new-password screen to the activity's normal back
 * handling.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class SetNewPwdBackClickListener implements View.OnClickListener {
    final ModifyPwdSetNewPasswordFragment fragment;

    SetNewPwdBackClickListener(final ModifyPwdSetNewPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // onBackPressed is used instead of finish, so the activity's own back behaviour still
        // applies.
        fragment.getActivity().onBackPressed();
    }
}
