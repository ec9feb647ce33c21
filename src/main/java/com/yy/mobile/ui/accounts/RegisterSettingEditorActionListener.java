package com.yy.mobile.ui.accounts;

import android.view.KeyEvent;
import android.widget.TextView;

final class RegisterSettingEditorActionListener implements TextView.OnEditorActionListener {
    final RegisterSettingPasswordFragment fragment;

    RegisterSettingEditorActionListener(final RegisterSettingPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // 6 is the IME Done action. It triggers the same requestRegistration call as the button, and
        // returning false keeps default handling.
        if (actionId == 6) {
            RegisterSettingPasswordFragment.requestRegistration(fragment);
        }
        return false;
    }
}
