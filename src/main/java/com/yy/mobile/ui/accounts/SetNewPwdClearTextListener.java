/*
 * Runs when the new-password field is cleared with its clear control. It also clears the
 * confirmation field.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.ui.widget.EasyClearEditText;
import com.yy.mobile.ui.widget.OnTextClearListener;

final class SetNewPwdClearTextListener implements OnTextClearListener {
    final ModifyPwdSetNewPasswordFragment fragment;

    SetNewPwdClearTextListener(final ModifyPwdSetNewPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClear(final EasyClearEditText view) {
        // Clearing the confirmation too stops an old confirmation from being compared against a
        // new password.
        fragment.confirmPasswordInput.setText("");
        // The tip is hidden only when shouldKeepTip is false. Otherwise the current message stays
        // on screen.
        if (!fragment.shouldKeepTip()) {
            fragment.tipView.setText("");
            fragment.tipView.setVisibility(View.GONE);
        }
    }
}
