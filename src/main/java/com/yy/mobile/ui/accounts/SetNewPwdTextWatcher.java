/*
 * Watches the new-password field. Only afterTextChanged acts, passing the text on and then
 * refreshing the button.
 */
package com.yy.mobile.ui.accounts;

import android.text.Editable;
import android.text.TextWatcher;

final class SetNewPwdTextWatcher implements TextWatcher {
    final ModifyPwdSetNewPasswordFragment fragment;

    SetNewPwdTextWatcher(final ModifyPwdSetNewPasswordFragment fragment) {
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
        // Receives the full edited text once the change is applied, not the start, before and
        // count deltas from onTextChanged.
        ModifyPwdSetNewPasswordFragment.onPasswordChanged(fragment, s);
        // Button state is recomputed after onPasswordChanged is handed the edited text, so the order
        // matters.
        fragment.refreshButtonState();
    }
}
