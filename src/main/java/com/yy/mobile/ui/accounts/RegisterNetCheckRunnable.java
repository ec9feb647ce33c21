/*
 * Moves the result of a failed or timed-out SMS-code request onto the UI thread, and hands the
 * work to RegisterNetResultRunnable.
 */
package com.yy.mobile.ui.accounts;

final class RegisterNetCheckRunnable implements Runnable {
    final RegisterReqSMSCodeFragment fragment;

    RegisterNetCheckRunnable(final RegisterReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Once the fragment is detached getActivity is null, so nothing is posted and the result
        // is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new RegisterNetResultRunnable(this));
        }
    }
}
