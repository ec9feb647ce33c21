package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreFactory;
import com.garvato.core.account.IAccountCenterCore;

final class VerifySmsResendClickListener implements View.OnClickListener {
    final ModifyPwdVerifySMSCodeFragment fragment;

    VerifySmsResendClickListener(final ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Without a network the user only gets a toast. No request is sent and the countdown does
        // not start.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.checkNetToast();
            return;
        }
        final IAccountCenterCore iAccountCenterCore = CoreFactory.getAccountCenterCore();
        // The button is disabled before the request and the countdown starts after it. If
        // isSameProcess is false, nothing is sent and the attempt is only logged.
        if (ModifyPwdVerifySMSCodeFragment.isSameProcess(fragment)) {
            fragment.resendButton.setEnabled(false);
            iAccountCenterCore.requestSmsCode(iAccountCenterCore.getPhoneNumber(), CoreFactory.getAccountCenterCore().getSmsType());
            fragment.startCountdown();
            return;
        }
        Logger.i(this, "account model progress outdated!");
    }
}
