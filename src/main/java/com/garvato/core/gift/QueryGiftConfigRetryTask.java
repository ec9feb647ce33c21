/*
 * Cancels any queued queryGiftConfigTask, then asks for the gift config again only when
 * giftRetryCount was 0 or 1; every run increments the count, so a third run does nothing.
 */
package com.garvato.core.gift;

import com.yy.mobile.util.log.Logger2;

final class QueryGiftConfigRetryTask implements Runnable {
    final GiftCoreImpl owner;


    QueryGiftConfigRetryTask(final GiftCoreImpl impl) {
        owner = impl;
    }

    @Override
    public final void run() {
        Logger2.info(this, "huiping, mQueryGiftConfigRetryTask run(), count = " + owner.giftRetryCount);
        owner.mainHandler.removeCallbacks(owner.queryGiftConfigTask);
        if (owner.giftRetryCount++ < 2)
            owner.queryGiftConfig();
    }
}
