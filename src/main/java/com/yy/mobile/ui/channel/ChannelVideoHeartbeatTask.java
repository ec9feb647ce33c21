/*
 * Repeating task that reposts itself on the fragment's main handler every 5000 ms and, while the
 * fragment is alive, hides the video info view. Reposting does not depend on the alive check.
 */
package com.yy.mobile.ui.channel;

final class ChannelVideoHeartbeatTask implements Runnable {

    final ChannelVideoFragment fragment;

    ChannelVideoHeartbeatTask(final ChannelVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getMainHandler() != null) {
            fragment.getMainHandler().postDelayed(this, 5000);
        }
        if (fragment.isFragmentAlive()) {
            this.fragment.hideVideoInfoView();
        }
    }
}
