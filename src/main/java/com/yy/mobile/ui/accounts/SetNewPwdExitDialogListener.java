/*
 * Closes the exit-confirmation dialog and then finishes the activity, leaving the password-change
 * flow.
 */
package com.yy.mobile.ui.accounts;

import android.content.DialogInterface;

final class SetNewPwdExitDialogListener implements DialogInterface.OnClickListener {
    final ModifyPwdSetNewPasswordFragment fragment;

    SetNewPwdExitDialogListener(final ModifyPwdSetNewPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The dialog is dismissed before finish, so it is not left attached to a finishing
        // activity.
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
