/*
 * Only the explicit-looper constructor exists, so callers must always pass a looper.
 */
package com.yy.mobile.util;

import android.os.Looper;

/** Another name for LooperHandler. */
public class MainHandler extends LooperHandler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
