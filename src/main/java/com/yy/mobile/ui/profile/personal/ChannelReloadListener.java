/*
 * Same two steps as the pull-to-refresh listener: needRefresh is set first, then loadChannels
 * starts the request.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** The retry of the list's status view: loads the channels again. */
final class ChannelReloadListener implements View.OnClickListener {
    final MyChannelFragment fragment;

    ChannelReloadListener(MyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.needRefresh = true;
        fragment.loadChannels();
    }
}
