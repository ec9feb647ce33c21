package com.yy.mobile.ui.channel;

/**
 * Adds the cached pending barrage message to the barrage view again, then clears the cache. It
 * does nothing while no barrage view exists.
 */
final class PendingBarrageRunnable implements Runnable {
    final ChannelVideoFragment fragment;

    PendingBarrageRunnable(ChannelVideoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if(this.fragment.barrageView == null) {
            return;
        }

        this.fragment.barrageView.addMessageWithIcons(
                this.fragment.pendingBarrageCache.nickname + "：" + this.fragment.pendingBarrageCache.content,
                this.fragment.pendingBarrageCache.displayTime, this.fragment.pendingBarrageCache.bitmaps);
        // Clearing the cache makes the replay happen once per cached message.
        this.fragment.pendingBarrageCache = null;
    }
}
