/*
 * Click handler for the registration title bar's back button; it calls the activity's goBack, the
 * same path the hardware back key takes.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class BackNavigationListener implements View.OnClickListener {

    final SMSCodeRegistrationActivity activity;

    BackNavigationListener(SMSCodeRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.goBack();
    }
}
