package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.view.KeyEvent;
import android.widget.TextView;

final class RegisterEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterReqSMSCodeFragment fragment;

    RegisterEditorActionListener(final RegisterReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // 5 is the IME Next action. Other keyboard actions fall through untouched.
        if (actionId == 5) {
            // A missing phoneInput is not treated as invalid, so the request still goes ahead.
            // Only a present field that fails isPhoneLengthValid gets the error message.
            if (fragment.phoneInput == null || fragment.isPhoneLengthValid()) {
                RegisterReqSMSCodeFragment.requestSmsCode(fragment);
            }
            else {
                RegisterReqSMSCodeFragment.showError(fragment, fragment.getString(R.string.phone_number_invalid));
            }
        }
        // Returning false leaves the keyboard's default handling of the action in place.
        return false;
    }
}
