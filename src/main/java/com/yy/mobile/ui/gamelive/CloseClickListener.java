/*
 * Click handler that closes the given LiveListActivity by calling finish, whichever view was
 * clicked.
 */
package com.yy.mobile.ui.gamelive;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final LiveListActivity activity;

    CloseClickListener(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
