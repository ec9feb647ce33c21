/*
 * Passes a click on Next on the SMS-verify screen to the fragment's toNextStep.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class VerifySmsNextClickListener implements View.OnClickListener {
    final ModifyPwdVerifySMSCodeFragment fragment;

    VerifySmsNextClickListener(final ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.toNextStep();
    }
}
