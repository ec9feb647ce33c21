/*
 * Runs a bridge result on the UI thread by handing it to the chrome client's handleBackAction.
 */
package com.yy.mobile.ui.sharpgirls;

final class JsResultRunnable implements Runnable {

    public final void run() {
        parent.chromeClient.handleBackAction(value);
    }

    final JsBridgeHandler parent;
    final Object value;

    JsResultRunnable(JsBridgeHandler jsbridgehandler, Object obj) {
        parent = jsbridgehandler;
        value = obj;
    }
}
