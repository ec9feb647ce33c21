/*
 * Enables Next on the SMS-verify screen only once at least six characters are entered.
 */
package com.yy.mobile.ui.accounts;

import android.text.Editable;
import android.text.TextWatcher;

import com.yy.mobile.util.log.Logger;

final class VerifySmsTextWatcher implements TextWatcher {
    final ModifyPwdVerifySMSCodeFragment fragment;

    VerifySmsTextWatcher(final ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // Only the length is logged; the typed text is a verification code.
        Logger.e(this, "input length is:", String.valueOf(s.length()));
        Logger.e(this, "input length is:", String.valueOf(s.length()));
        // For example, "12345" has length 5, so Next turns off. Six or more characters turn it on,
        // and the content itself is never checked.
        if (s.length() < 6) {
            fragment.nextButton.setEnabled(false);
            return;
        }
        fragment.nextButton.setEnabled(true);
    }
}
