package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** Closes ChannelListActivity. */
final class ChannelListBackClick implements View.OnClickListener {
    final ChannelListActivity activity;

    ChannelListBackClick(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
