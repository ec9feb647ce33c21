/*
 * Handles the resend button. Without a network it calls the fragment's checkNetToast. With a
 * network and a current process it asks the core for a new SMS code for the stored phone number
 * and SMS type, restarts the countdown over the core's full resend interval, and disables the
 * button with a counting label. With an outdated process it only logs.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.view.View;

import com.yy.mobile.util.NetworkUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;

final class ResendClickListener implements View.OnClickListener {
    final RegisterVerifySMSCodeFragment fragment;
    ResendClickListener(RegisterVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.checkNetToast();
        } else {
            if (fragment.isProcessCurrent()) {
                CoreManager2.getAccountCenterCore().requestSmsCode(CoreManager2.getAccountCenterCore().getPhoneNumber(), CoreManager2.getAccountCenterCore().getSmsType());
                // 停止之前的计时
                if (fragment.countDownTimer != null) {
                    fragment.countDownTimer.cancel();
                }
                // 开始新的计时
                fragment.countDownTimer = fragment.startCountDown(CoreManager2.getAccountCenterCore().getResendInterval(), CoreManager2.getAccountCenterCore().getCountDownInterval());

                CoreManager2.getAccountCenterCore().getResendInterval();
                CoreManager2.getAccountCenterCore().getCountDownInterval();

                // the displayed countdown restarts from 60 seconds
                fragment.remainingSeconds = 60L;
                fragment.resendButton.setEnabled(false);
                // The label is resendLabel followed by the formatted count; ResendCountDownTimer
                // then lowers the count by one on each tick.
                fragment.setResendText(fragment.resendLabel + String.format(fragment.getString(R.string.text_resend_seconds), fragment.remainingSeconds));
            } else {
                Logger2.info(this, "account model progress outdated!");
            }
        }
    }
}
