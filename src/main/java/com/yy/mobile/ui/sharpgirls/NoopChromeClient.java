/*
 * Chrome client that ignores height, title and back replies; with the base defaults, it reacts
 * only to file chooser requests.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.webkit.WebView;

final class NoopChromeClient extends BaseChromeClient
{
    final WebViewFragment fragment;

    @Override
    public void setHeight(int i)
    {
    }

    @Override
    public void onReceivedTitle(WebView webview, String s)
    {
    }

    @Override
    protected void handleBackAction(Object obj)
    {
    }

    NoopChromeClient(WebViewFragment fragment, Activity activity)
    {
        super(activity);
        this.fragment = fragment;
    }
}
