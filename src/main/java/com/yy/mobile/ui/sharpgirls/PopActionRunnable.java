/*
 * For the "askForHandlePopAction" handler, the web view goes back one page, or the activity closes
 * when there is no history; other names do nothing.
 */
package com.yy.mobile.ui.sharpgirls;

final class PopActionRunnable implements Runnable {
    final JsBridgeHandler parent;
    final String handlerName;

    PopActionRunnable(JsBridgeHandler jsbridgehandler, String s) {
        parent = jsbridgehandler;
        handlerName = s;
    }

    public final void run() {
        if ("askForHandlePopAction".equals(handlerName))
            if (parent.fragment.webView.canGoBack())
                parent.fragment.webView.goBack();
            else
                parent.fragment.getActivity().finish();
    }
}
