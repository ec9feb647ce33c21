/*
 * Handles the two buttons of a dialog on the SMS-code request screen. Cancel can turn Next back
 * on, and confirm closes the whole activity.
 */
package com.yy.mobile.ui.accounts;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;

final class RegisterDialogCallback implements DialogActionListener {
    final RegisterReqSMSCodeFragment fragment;

    RegisterDialogCallback(final RegisterReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        // Only the length check is repeated here, so Cancel restores Next exactly when
        // isPhoneLengthValid accepts the current input.
        if (fragment.isPhoneLengthValid()) {
            fragment.nextButton.setEnabled(true);
        }
    }

    @Override
    public final void onConfirm() {
        fragment.getActivity().finish();
    }
}
