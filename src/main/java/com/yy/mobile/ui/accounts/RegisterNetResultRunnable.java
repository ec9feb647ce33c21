package com.yy.mobile.ui.accounts;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.util.NetworkUtils;

/**
 * Runs on the UI thread for a failed SMS-code request. It closes the progress dialog and tells the
 * user whether the network is down or the request timed out.
 */
final class RegisterNetResultRunnable implements Runnable {
    final RegisterNetCheckRunnable owner;

    RegisterNetResultRunnable(RegisterNetCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The dialog is dismissed first, so any message shown below is not covered by it.
        owner.fragment.getDialogManager().dismissDialog();
        RegisterReqSMSCodeFragment.showError(owner.fragment, owner.fragment.getString(R.string.register_request_failed));
        // With no network, checkNetToast takes over. Otherwise a second, timeout message is passed
        // to showError after the generic failure one.
        if (!NetworkUtils.isNetworkAvailable(owner.fragment.getContext())) {
            owner.fragment.checkNetToast();
        } else {
            RegisterReqSMSCodeFragment.showError(owner.fragment, owner.fragment.getString(R.string.register_request_timeout));
        }
    }
}
