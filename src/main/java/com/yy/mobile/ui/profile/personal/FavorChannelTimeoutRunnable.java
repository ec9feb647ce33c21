/*
 * Delayed check of the favourite channels' outcome, reading the fragment's state when it runs.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;
import android.widget.ListView;

import com.duowan.mobile.jlmusic.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** No answer in 6 s, or logged out: stop the refresh; logged out asks to log in, else a reload view. */
final class FavorChannelTimeoutRunnable implements Runnable {
    final FavorChannelFragment fragment;

    FavorChannelTimeoutRunnable(FavorChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing once the fragment is detached or has no root view, since the delay can
        // outlast the page.
        if (!fragment.isAdded() || fragment.rootView == null) {
            return;
        }
        fragment.listView.onRefreshComplete();
        if (!fragment.isLogined()) {
            fragment.showNoData(0, R.string.reload_login);
        } else if (fragment.adapter.getCount() == 0) {
            fragment.showReload(fragment.rootView, R.drawable.iaround_no_fans, R.string.request_timeout);
        }
    }
}
