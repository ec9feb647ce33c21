/*
 * Opens the SMS password-reset screen from the activity that hosts the given fragment; the
 * fragment is held only to reach that activity.
 */
package com.yy.mobile.ui.login;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;

/** An account without a bound number is recovered by resetting its password by SMS. */
final class RecoverClickListener implements View.OnClickListener {
    final FindThirdPartAccountFragment fragment;

    RecoverClickListener(FindThirdPartAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.toSmsModifyPassword(fragment.getActivity());
    }
}
