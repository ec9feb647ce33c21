/*
 * Countdown that drives the resend button of RegisterVerifySMSCodeFragment. Each tick lowers the
 * fragment's remainingSeconds and relabels the button, and onFinish restores the plain label and
 * enables it.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.os.CountDownTimer;

final class ResendCountDownTimer extends CountDownTimer {
    final RegisterVerifySMSCodeFragment fragment;
    ResendCountDownTimer(RegisterVerifySMSCodeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The shown count comes from the shared field, not from millisUntilFinished. Starting from
        // 3, ticks give 2 and 1 with the button off, then 0 restores the plain label and enables
        // the button, even before onFinish.
        fragment.remainingSeconds--;
        if (fragment.remainingSeconds > 0) {
            fragment.setResendText(fragment.resendLabel + String.format(fragment.getString(R.string.text_resend_seconds), fragment.remainingSeconds));
            fragment.resendButton.setEnabled(false);
        } else {
            fragment.setResendText(fragment.resendLabel);
            fragment.resendButton.setEnabled(true);
        }
    }

    @Override
    public final void onFinish() {
        fragment.setResendText(fragment.resendLabel);
        fragment.resendButton.setEnabled(true);
    }
}
