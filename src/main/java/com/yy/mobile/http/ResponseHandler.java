/*
 * A Handler bound to the main looper, which parameters can name as the place where answers are
 * posted.
 */
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Delivers answers on the main thread; set on parameters to choose the delivering handler.
 */
public class ResponseHandler extends Handler {
    public ResponseHandler() {
        super(Looper.getMainLooper());
    }
}
