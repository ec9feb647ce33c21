package com.yy.mobile.ui.accounts;

import android.os.SystemClock;

import com.garvato.core.CoreFactory;

import java.util.concurrent.TimeUnit;

/**
 * Updates the resend button once a second until 60 seconds have passed since the last SMS-code
 * request, then stops.
 */
final class VerifySmsCountdownRunnable implements Runnable {
    final ModifyPwdVerifySMSCodeFragment fragment;

    VerifySmsCountdownRunnable(final ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // This drops any queued post of countdownRunnable, so restarting the countdown does not
        // leave an extra tick chain running.
        fragment.getHandler().removeCallbacks(fragment.countdownRunnable);
        // Seconds left of the 60 second wait since the code was requested
        final long remainingSeconds = 60L - TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - CoreFactory.getAccountCenterCore().getSmsRequestTime());
        // When the page is no longer active, nothing is updated and the chain ends because no
        // further post is made.
        if (fragment.isPageActive()) {
            ModifyPwdVerifySMSCodeFragment.updateResendButton(fragment, remainingSeconds);
            // For example, a request 45,500 ms ago truncates to 45 s, leaving 15 and scheduling
            // another tick. After 60,200 ms the value is 0, the button gets 0 and polling stops.
            // Longer waits give negative values.
            if (remainingSeconds > 0L) {
                fragment.getHandler().postDelayed(this, TimeUnit.SECONDS.toMillis(1L));
            }
        }
    }
}
