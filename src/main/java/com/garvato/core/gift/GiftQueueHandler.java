/*
 * Keeps GiftQueueManager's display queues from stalling. Once started, it wakes every
 * tickIntervalMs and trims each queue whose size is the same as at the previous wake. Message 1
 * only opens the chain; message 2 trims and schedules the next 2, so the chain runs until
 * stopTicking removes both.
 */
package com.garvato.core.gift;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.yy.mobile.util.log.Logger2;

@SuppressLint("HandlerLeak")
public final class GiftQueueHandler extends Handler {
    final GiftQueueManager owner;
    private int tickIntervalMs = 7000;
    /**
     * Stops repeated startTicking calls, one per added gift, from starting parallel tick chains.
     */
    private boolean scheduled = false;
    private int lastSendCount;
    private int lastPriorityCount;
    private int lastSmallCount;
    private int lastUnionCount;
    private int lastUnionOtherCount;

    public GiftQueueHandler(GiftQueueManager manager) {
        this.owner = manager;
    }

    public final void startTicking() {
        if (!scheduled) {
            scheduled = true;
            sendMessage(obtainMessage(1));
        }
    }

    public final void stopTicking() {
        Logger2.verbose(this, "GiftHandler reset");
        removeMessages(1);
        removeMessages(2);
        // Recorded sizes are kept, so the first tick after a restart compares against the sizes
        // from before the stop.
        scheduled = false;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1)
            sendMessageDelayed(obtainMessage(2), tickIntervalMs);
        else if (message.what == 2) {
            // drop entries from queues whose size did not change since the last tick
            if ((lastSendCount != 0) && (lastSendCount == owner.sendQueue.size())) {
                owner.sendQueue.poll();
                owner.sendQueue.poll();
            }
            lastSendCount = owner.sendQueue.size();
            if ((lastPriorityCount != 0) && (lastPriorityCount == owner.priorityQueue.size())) {
                owner.priorityQueue.poll();
                owner.priorityQueue.poll();
            }
            lastPriorityCount = owner.priorityQueue.size();
            if ((lastSmallCount != 0) && (lastSmallCount == owner.getSmallGiftCount())) {
                // pollGift also takes one item from priorityQueue or, if that is empty, from
                // sendQueue.
                owner.pollSmallGift();
                owner.pollGift();
            }
            lastSmallCount = owner.getSmallGiftCount();
            if ((lastUnionCount != 0) && (lastUnionCount == owner.unionGiftQueue.size()))
                owner.unionGiftQueue.poll();
            lastUnionCount = owner.unionGiftQueue.size();
            if ((lastUnionOtherCount != 0) && (lastUnionOtherCount == owner.unionOtherQueue.size()))
                owner.unionOtherQueue.poll();
            lastUnionOtherCount = owner.unionOtherQueue.size();
            sendMessageDelayed(obtainMessage(2), tickIntervalMs);
        }
    }
}
