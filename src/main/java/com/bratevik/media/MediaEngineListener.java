/*
 * Passes the main looper to Handler, so whichever thread creates it, posted work runs on the main
 * thread.
 */
package com.bratevik.media;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's handler on the main looper: packets from the native side are posted here, so they
 * are decoded and delivered on the main thread.
 */
public final class MediaEngineListener extends Handler {
    public MediaEngineListener() {
        super(Looper.getMainLooper());
    }
}
