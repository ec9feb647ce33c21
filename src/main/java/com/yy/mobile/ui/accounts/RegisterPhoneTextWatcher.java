/*
 * Checks the phone number after every edit and drives the Next button. Next is enabled only for a
 * number that passes isPhoneLengthValid and starts with '1'.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.text.Editable;
import android.text.TextWatcher;

final class RegisterPhoneTextWatcher implements TextWatcher {
    final RegisterReqSMSCodeFragment fragment;

    RegisterPhoneTextWatcher(final RegisterReqSMSCodeFragment fragment) {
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
        // For example, if the length check accepts "13800000000", Next is enabled. "23800000000"
        // disables it and shows the start-digit error. The prefix test also relies on the
        // s.length() > 0 guard.
        if (fragment.isPhoneLengthValid()) {
            // A number of valid length must start with '1'. Otherwise Next stays disabled and a
            // message is passed to showError.
            if (s.length() > 0 && s.charAt(0) != '1') {
                fragment.nextButton.setEnabled(false);
                RegisterReqSMSCodeFragment.showError(fragment, fragment.getString(R.string.phone_number_start_invalid));
                return;
            }
            fragment.nextButton.setEnabled(true);
        }
        else {
            // While the length is not valid, Next stays off and showError receives null instead of
            // a message.
            fragment.nextButton.setEnabled(false);
            RegisterReqSMSCodeFragment.showError(fragment, null);
        }
    }
}
