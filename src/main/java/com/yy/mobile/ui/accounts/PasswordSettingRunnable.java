/*
 * Runnable that, when run, dismisses the dialog of the fragment held by its
 * RegisterSettingUiRunnable and shows the password-set-success text through that fragment's
 * showError.
 */
package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
final class PasswordSettingRunnable implements Runnable {

    final RegisterSettingUiRunnable source;
    PasswordSettingRunnable(RegisterSettingUiRunnable source) {
        this.source = source;
    }

    @Override
    public final void run() {
        source.fragment.getDialogManager().dismissDialog();
        source.fragment.showError(source.fragment.getString(R.string.warning_password_set_success));
    }
}
