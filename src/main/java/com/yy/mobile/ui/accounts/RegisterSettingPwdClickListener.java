package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.util.KeyboardUtils;

final class RegisterSettingPwdClickListener implements View.OnClickListener {
    final RegisterSettingPasswordFragment fragment;

    RegisterSettingPwdClickListener(final RegisterSettingPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // The keyboard is hidden before requestRegistration runs, and button state is refreshed after that
        // call.
        KeyboardUtils.hideSoftKeyboard(fragment.getActivity());
        RegisterSettingPasswordFragment.requestRegistration(fragment);
        fragment.refreshButtonState();
    }
}
