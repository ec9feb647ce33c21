/*
 * Starts the SMS-code request when its view is clicked. It goes through the same requestSmsCode
 * path as the keyboard action.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class RegisterSendCodeClickListener implements View.OnClickListener {
    final RegisterReqSMSCodeFragment fragment;

    RegisterSendCodeClickListener(final RegisterReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        RegisterReqSMSCodeFragment.requestSmsCode(fragment);
    }
}
