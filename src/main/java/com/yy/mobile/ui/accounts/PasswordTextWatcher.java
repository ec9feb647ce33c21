/*
 * Watches an input of ModifyPwdReqSMSCodeFragment, logging each change and, after each edit,
 * enabling the next button only when the fragment reports valid input whose text does not begin
 * with a digit other than '1'.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yy.mobile.util.log.Logger2;

final class PasswordTextWatcher implements TextWatcher {

    final ModifyPwdReqSMSCodeFragment fragment;

    PasswordTextWatcher(ModifyPwdReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Logger2.verbose(this, "input is:", charSequence.toString());
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Logger2.verbose(this, "input is:", editable.toString());
        // Valid input that starts with another character, such as "2...", keeps next off and shows
        // the invalid phone number warning. When isInputValid is false, next is turned off and a
        // visible warning is hidden rather than replaced.
        if (fragment.isInputValid()) {
            if (editable.length() > 0 && editable.charAt(0) != '1') {
                fragment.nextButton.setEnabled(false);
                fragment.showError(fragment.getString(R.string.warning_phone_num_invalid));
            } else {
                fragment.nextButton.setEnabled(true);
            }
        } else {
            fragment.nextButton.setEnabled(false);
            if (fragment.warningView.getVisibility() == View.VISIBLE) {
                fragment.warningView.setVisibility(View.GONE);
            }
        }
    }
}
