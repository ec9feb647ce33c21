/*
 * Keeps ViewDelegate's default top check for WebView pages, overriding nothing.
 */
package com.yy.mobile.ui.widget.headerviewpager;

import android.webkit.WebView;

public class WebViewDelegate implements ViewDelegate<WebView> {
}
