/*
 * Ends the anchor query when it takes too long: it closes the loading dialog and shares the
 * channel with no anchor data (null).
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.util.log.Logger2;

final class AnchorQueryTimeoutRunnable implements Runnable {
    final ChannelVideoFragment fragment;

    AnchorQueryTimeoutRunnable(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Logger2.info(this, "onQueryAnchorComposition timeout");
        // The flag is set before shareChannel runs, so it already reads true during that call.
        this.fragment.anchorQueryDone = true;
        if(this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.dismissDialog();
        }

        this.fragment.shareChannel(null);
    }
}
