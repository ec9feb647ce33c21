/*
 * On a pull it sets needRefresh and calls loadChannels directly, while the page's reload view goes
 * through refreshChannels. The flag is set before the load begins.
 */
package com.yy.mobile.ui.profile.personal;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull down: the list is replaced by a fresh load. */
final class ChannelRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MyChannelFragment fragment;

    ChannelRefreshListener(MyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.needRefresh = true;
        fragment.loadChannels();
    }
}
