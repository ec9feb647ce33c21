package com.yy.mobile.ui.channel;

import com.garvato.core.CoreManager2;
import com.garvato.core.shenqu.ShenquCore;

/**
 * Requests the shenqu list for the given uid from ShenquCore with argument 2 and this fragment's
 * name as tag.
 */
final class ShenquReportRunnable implements Runnable {
    final ChannelVideoFragment fragment;
    final long uid;

    ShenquReportRunnable(ChannelVideoFragment fragment, long uid) {
        super();
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public final void run() {
        CoreManager2.getCore(ShenquCore.class).requestShenquList(this.uid, 2, "ChannelVideoFragment");
    }
}
