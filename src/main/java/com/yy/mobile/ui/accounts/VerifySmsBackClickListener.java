/*
 * Passes a click on the back control of the SMS-verify screen to the activity's onBackPressed.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class VerifySmsBackClickListener implements View.OnClickListener {
    final ModifyPwdVerifySMSCodeFragment fragment;

    VerifySmsBackClickListener(final ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.getActivity().onBackPressed();
    }
}
