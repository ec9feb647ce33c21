/*
 * One-second tick for GiftQueueManager's free gift countdown: it lowers countDown by one, reports
 * the new value, and reposts itself on uiHandler until the value reaches 0.
 */
package com.garvato.core.gift;

final class GiftCountDownTask implements Runnable {
   /* synthetic */ final GiftQueueManager owner;


    GiftCountDownTask(final GiftQueueManager manager) {
    owner = manager;
    }

    @Override
    public final void run() {
        owner.countDown--;
        owner.notifyClients(IGiftClient.class, "onFreeGiftStatusUpdate", owner.countDown);
        if (owner.countDown > 0)
            owner.uiHandler.postDelayed(owner.countDownTask, 1000L);
    }
}
