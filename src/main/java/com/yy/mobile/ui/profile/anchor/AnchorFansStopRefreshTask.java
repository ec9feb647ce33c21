/*
 * Delayed runnable posted by AnchorFansRefreshListener when a pull-down is refused; it closes the
 * list's refresh header.
 */
package com.yy.mobile.ui.profile.anchor;

final class AnchorFansStopRefreshTask implements Runnable {
    final AnchorFansRefreshListener owner;

    AnchorFansStopRefreshTask(AnchorFansRefreshListener anchorFansRefreshListener) {
        this.owner = anchorFansRefreshListener;
    }

    @Override
    public final void run() {
        this.owner.activity.listView.onRefreshComplete();
    }
}
