/*
 * Delayed check of the channel list's outcome, reading the fragment's fields when it runs.
 */
package com.yy.mobile.ui.profile.personal;

import com.duowan.mobile.jlmusic.R;

/** No answer within 6 s (or my own list while logged out): stop the refresh and offer a reload. */
final class ChannelTimeoutTask implements Runnable {
    final MyChannelFragment fragment;

    ChannelTimeoutTask(MyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment may be detached or its view gone before the delay ends, and then nothing is
        // touched.
        if (!fragment.isAdded() || fragment.rootView == null) {
            return;
        }
        fragment.listView.onRefreshComplete();
        // Your own list while logged out gets a login prompt. Otherwise the reload view replaces
        // only an empty list, so rows already shown stay.
        if (fragment.isSelf && !fragment.isLogined()) {
            fragment.showNoData(0, R.string.reload_login);
        } else if (fragment.channelAdapter.getCount() == 0) {
            fragment.showReload(fragment.rootView, R.drawable.icon_default_nonetwork, R.string.refresh_not_net);
        }
    }
}
