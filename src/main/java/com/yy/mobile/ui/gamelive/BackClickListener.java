/*
 * Click listener for the title bar's back button in GameLiveActivity; a click finishes the
 * activity it was built with.
 */
package com.yy.mobile.ui.gamelive;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final GameLiveActivity activity;

    BackClickListener(GameLiveActivity gameLiveActivity) {
        activity = gameLiveActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
