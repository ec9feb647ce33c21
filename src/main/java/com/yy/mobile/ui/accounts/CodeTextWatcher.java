/*
 * Watches the SMS code field of RegisterVerifySMSCodeFragment and, after each edit, sets the
 * submit button and the error line from the text's length.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import android.text.Editable;
import android.text.TextWatcher;

final class CodeTextWatcher implements TextWatcher {

    final RegisterVerifySMSCodeFragment fragment;
    CodeTextWatcher(RegisterVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // An empty field shows the invalid-code warning and disables submit. 1 to 5 characters
        // only disable submit and leave any earlier error as it is. 6 or more characters hide the
        // error and enable submit, so typing the sixth digit turns the button on.
        if (editable.length() == 0) {
            fragment.showError(fragment.getString(R.string.warning_verify_code_input_invalid));
            fragment.submitButton.setEnabled(false);
        } else if (editable.length() > 0 && editable.length() < 6) {
            fragment.submitButton.setEnabled(false);
        } else {
            fragment.showError(null);
            fragment.submitButton.setEnabled(true);
        }
    }
}
