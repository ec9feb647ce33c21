/*
 * Click handler for the next button of ModifyPwdReqSMSCodeFragment; a tap calls the fragment's
 * toNextStep and nothing else.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class NextStepClickListener implements View.OnClickListener {

    final ModifyPwdReqSMSCodeFragment fragment;

    NextStepClickListener(ModifyPwdReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.toNextStep();
    }
}
