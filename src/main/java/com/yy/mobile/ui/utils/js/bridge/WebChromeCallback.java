/*
 * Chrome-client events a screen can take. Every method has an empty default body, so a screen
 * overrides only those it needs and the rest are ignored.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** What a screen wants to hear from the page's chrome client (BridgeWebChromeClient hands it on). */
public interface WebChromeCallback {
    default void openFileChooser(ValueCallback<Uri> callback) {
    }

    default void onReceivedTitle(WebView view, String title) {
    }

    default void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
    }

    default void onHideCustomView() {
    }
}
