/*
 * Hops to the UI thread and runs PasswordSettingRunnable there, passing this runnable so that one
 * can reach the fragment.
 */
package com.yy.mobile.ui.accounts;

final class RegisterSettingUiRunnable implements Runnable {
    final RegisterSettingPasswordFragment fragment;

    RegisterSettingUiRunnable(final RegisterSettingPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Detached fragments have no activity, so the UI work is skipped rather than crashing.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new PasswordSettingRunnable(this));
        }
    }
}
