package com.garvato.core.gift;

import com.yy.mobile.util.log.Logger2;

final class QueryGiftConfigRetryTask implements Runnable {
    final GiftCoreImpl owner;


    QueryGiftConfigRetryTask(final GiftCoreImpl impl) {
        owner = impl;
    }

    @Override
    public final void run() {
        Logger2.info(this, "huiping, mQueryGiftConfigRetryTask run(), count = " + owner.queryGiftConfigRetryCount);
        // Drops other pending posts of this task. The post-increment allows two retries, at counts
        // 0 and 1.
        owner.handler.removeCallbacks(owner.queryGiftConfigRetryTask);
        if (owner.queryGiftConfigRetryCount++ < 2)
            owner.queryGiftConfig();
    }
}
