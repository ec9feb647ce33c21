/*
 * Reacts to each edit of the password field on the registration password screen. Only
 * afterTextChanged does any work.
 */
package com.yy.mobile.ui.accounts;

import android.text.Editable;
import android.text.TextWatcher;

final class RegisterSettingPwdTextWatcher implements TextWatcher {
    final RegisterSettingPasswordFragment fragment;

    RegisterSettingPwdTextWatcher(final RegisterSettingPasswordFragment fragment) {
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
        // The fragment gets the finished Editable only after the edit is complete, so both calls
        // see the final text rather than an intermediate state.
        RegisterSettingPasswordFragment.onPasswordChanged(fragment, s);
        // onPasswordChanged receives the edited text before the button state is recomputed.
        fragment.refreshButtonState();
    }
}
