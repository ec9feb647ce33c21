/*
 * Non-final base for back buttons. It keeps only an Activity, and ChannelListBackClick extends it
 * to close ChannelListActivity the same way.
 */
package com.yy.mobile.ui.profile.personal;

import android.app.Activity;
import android.view.View;

/** A title bar's back button: closes its page (FavorSongActivity, RecordActivity, ChannelListActivity). */
class FavorSongBackClick implements View.OnClickListener {
    private final Activity activity;

    FavorSongBackClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
