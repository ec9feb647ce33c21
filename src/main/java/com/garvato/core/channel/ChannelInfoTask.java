/*
 * Sorts the channel core's list on the main thread and announces it, posting itself there first
 * when it runs on another thread.
 */
package com.garvato.core.channel;

import android.os.Looper;

import java.util.Collections;
import java.util.Comparator;

/**
 * Runs after each channel info (20011): puts the sub-channels in their order, the channel itself
 * (order 99999999) first, and hands them to the clients as the sub-channel list. TaskScheduler runs
 * it on its thread; the work is done on the main thread, where the list is kept.
 */
final class ChannelInfoTask implements Runnable {
    private final ChannelEventHandler handler;

    ChannelInfoTask(ChannelEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Off the main thread it re-posts itself through the handler and returns, and the second
        // run does the work. This task therefore never sorts the list off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this);
            return;
        }
        ChannelCoreImpl core = handler.channelCore;
        Collections.sort(core.channelInfoList, new Comparator<ChannelInfo>() {
            @Override
            public int compare(ChannelInfo a, ChannelInfo b) {
                // Sorts in descending order, so 99999999 comes first. Collections.sort is stable,
                // so equal orders keep their arrival order.
                return Integer.compare(b.order, a.order);
            }
        });
        core.notifyClients(IChannelClient.class, "onRequestChannelInfoList", core.channelInfoList, null);
    }
}
