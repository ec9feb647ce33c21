/*
 * Accepts HTTP progress updates and ignores them.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

final class EmptyHttpCallback implements ProgressListener {
    final ChannelVideoFragment fragment;

    EmptyHttpCallback(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(ProgressInfo progressInfo) {
    }
}
