package com.yy.mobile;

import com.yy.mobile.util.LooperHandler;

/**
 * A Handler on the main looper (LooperHandler), for callbacks that SDKs post to the app.
 */
public class BaseHandler extends LooperHandler {
}
