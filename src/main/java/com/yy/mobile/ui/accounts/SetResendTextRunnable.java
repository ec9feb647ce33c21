/*
 * Runnable posted by setResendText to the UI thread; when run, it puts the given text on the
 * fragment's resend button.
 */
package com.yy.mobile.ui.accounts;

final class SetResendTextRunnable implements Runnable {
    final RegisterVerifySMSCodeFragment fragment;
    final String text;
    SetResendTextRunnable(RegisterVerifySMSCodeFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        fragment.resendButton.setText(text);
    }
}
