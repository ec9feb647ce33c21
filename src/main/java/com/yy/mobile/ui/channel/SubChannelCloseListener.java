/*
 * A click finishes the sub-channel list activity and closes the screen without switching channels.
 */
package com.yy.mobile.ui.channel;

import android.view.View;

/**
 * <p>关闭</p>
 * 
 */
final class SubChannelCloseListener implements View.OnClickListener {
    final SubChannelListActivity activity;

    SubChannelCloseListener(SubChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
