/*
 * Back-button handler for LevelDetailActivity: a click finishes the activity and returns to the
 * screen below it.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** Closes LevelDetailActivity. */
final class LevelDetailBackListener implements View.OnClickListener {
    final LevelDetailActivity activity;

    LevelDetailBackListener(LevelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
