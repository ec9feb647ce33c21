/*
 * Posted by SongCoreImpl.queryIsOpen; it shares that core's handler and queryOpenRetryCount.
 */
package com.garvato.core.song;

import com.yy.mobile.util.log.Logger2;

// Re-sends the open-state query, at most twice in a row
final class QueryOpenRetryTask implements Runnable {
    final SongCoreImpl songCore;

    QueryOpenRetryTask(SongCoreImpl songCoreImpl) {
        this.songCore = songCoreImpl;
    }

    @Override
    public final void run() {
        Logger2.e(this, "[dev1] mQueryOpenRetryTask count = " + this.songCore.queryOpenRetryCount);
        this.songCore.handler.removeCallbacks(this.songCore.queryOpenRetryTask);
        SongCoreImpl songCoreImpl = this.songCore;
        SongCoreImpl songCoreImpl2 = this.songCore;
        int i = songCoreImpl2.queryOpenRetryCount;
        songCoreImpl2.queryOpenRetryCount = i + 1;
        // The check uses the count from before the increment. Values 0 and 1 re-send, and each
        // re-send posts this task again; at 2 it stops until onChannelChanged resets the count.
        if (i < 2) {
            songCoreImpl.queryIsOpen();
        }
    }
}
