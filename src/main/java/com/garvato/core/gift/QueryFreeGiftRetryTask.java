/*
 * Cancels any queued queryFreeGiftTask, then queries again only when freeGiftRetryCount was 0 or
 * 1; the post-increment counts every run, so a third run does nothing.
 */
package com.garvato.core.gift;

import com.yy.mobile.util.log.Logger2;

final class QueryFreeGiftRetryTask implements Runnable {
    final GiftCoreImpl owner;

    QueryFreeGiftRetryTask(final GiftCoreImpl impl) {
        owner = impl;
    }

    @Override
    public final void run() {
        Logger2.info(this, "huiping, mQueryFreeGiftRetryTask run(), count = " + owner.freeGiftRetryCount);
        owner.mainHandler.removeCallbacks(owner.queryFreeGiftTask);
        if (owner.freeGiftRetryCount++ < 2)
            owner.queryFreeGift();
    }
}
