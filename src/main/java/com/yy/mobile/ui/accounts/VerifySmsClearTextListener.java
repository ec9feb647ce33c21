/*
 * Clears the SMS-code field and fully hides its tip when the user taps the clear control.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.OnTextClearListener;

final class VerifySmsClearTextListener implements OnTextClearListener {
    final ModifyPwdVerifySMSCodeFragment fragment;

    VerifySmsClearTextListener(final ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClear(final EasyClearEditText view) {
        fragment.codeInput.setText("");
        // The tip is emptied and also set to GONE, so no space is left for it in the layout.
        fragment.tipView.setText("");
        fragment.tipView.setVisibility(View.GONE);
    }
}
