/*
 * The flag is set before refreshChannels runs, so it is already in place when that load starts.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

/** The page's reload view: shows the loading view and loads again. */
final class ChannelLoadListener implements View.OnClickListener {
    final MyChannelFragment fragment;

    ChannelLoadListener(MyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.needRefresh = true;
        fragment.refreshChannels();
    }
}
