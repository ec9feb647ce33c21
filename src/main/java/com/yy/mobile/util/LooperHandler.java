/*
 * The no-argument constructor binds to the main looper, so handlers built without arguments run
 * their work on the UI thread.
 */
package com.yy.mobile.util;

import android.os.Handler;
import android.os.Looper;

/** A Handler on the given looper, or on the main looper when none is given. */
public class LooperHandler extends Handler {
    public LooperHandler() {
        this(Looper.getMainLooper());
    }

    public LooperHandler(Looper looper) {
        super(looper);
    }
}
