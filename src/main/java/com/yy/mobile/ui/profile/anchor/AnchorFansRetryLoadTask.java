/*
 * Delayed runnable posted by AnchorFansLoadListener when loading more is blocked; it ends the
 * owning activity's status helper loading state.
 */
package com.yy.mobile.ui.profile.anchor;

final class AnchorFansRetryLoadTask implements Runnable {
    final AnchorFansLoadListener owner;

    AnchorFansRetryLoadTask(AnchorFansLoadListener anchorFansLoadListener) {
        this.owner = anchorFansLoadListener;
    }

    @Override
    public final void run() {
        this.owner.activity.statusHelper.loadComplete();
    }
}
