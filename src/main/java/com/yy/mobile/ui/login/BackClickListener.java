/*
 * Finishes FindThirdPartAccountActivity when tapped. The view argument is not used.
 */
package com.yy.mobile.ui.login;

import android.view.View;

/** The title bar's close button. */
final class BackClickListener implements View.OnClickListener {
    final FindThirdPartAccountActivity activity;

    BackClickListener(FindThirdPartAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
