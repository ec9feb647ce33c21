/*
 * Wraps the base dispatch, which runs a posted callback or handleMessage, in a catch-all that logs
 * the failure through Logger2.
 */
package com.yy.mobile.util;

import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.log.Logger2;

/** A LooperHandler that logs what a message or callback throws instead of ending the thread. */
public class SafeHandler extends LooperHandler {
    /**
     * Uses the main looper through LooperHandler's no-argument constructor.
     */
    public SafeHandler() {
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable t) {
            Logger2.error(this, "message " + msg.what + " failed", t);
        }
    }
}
