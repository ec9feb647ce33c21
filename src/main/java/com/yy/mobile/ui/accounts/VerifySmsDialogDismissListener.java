/*
 * Only closes the dialog it is attached to. The fragment is stored but not used here.
 */
package com.yy.mobile.ui.accounts;

import android.content.DialogInterface;

final class VerifySmsDialogDismissListener implements DialogInterface.OnClickListener {
    final ModifyPwdVerifySMSCodeFragment fragment;

    VerifySmsDialogDismissListener(final ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
