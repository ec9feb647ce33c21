/*
 * A Runnable that owns its own LooperHandler on the main looper; cancelMessages removes this
 * runnable from that handler's queue.
 */
package com.yy.mobile.util;

import android.os.Handler;

/** A task run later on the main thread; cancelMessages drops its pending runs. */
public abstract class DelayedTask implements Runnable {
    private final Handler handler = new LooperHandler();

    public void cancelMessages() {
        handler.removeCallbacks(this);
    }
}
