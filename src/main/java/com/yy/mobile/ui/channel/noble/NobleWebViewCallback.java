/*
 * Web chrome callback for NobleFragment's page. Its one real behaviour is setHeight: it writes the
 * reported height into the fragment's containerView layout params and requests a new layout,
 * skipping this while the container is still null. Page start, error and finish only delegate to
 * BaseChromeClient, and back actions and URL loading are ignored.
 */
package com.yy.mobile.ui.channel.noble;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.yy.mobile.ui.sharpgirls.BaseChromeClient;
import com.yy.mobile.util.log.Logger2;

final class NobleWebViewCallback extends BaseChromeClient {
    final NobleFragment fragment;

    NobleWebViewCallback(NobleFragment fragment, Activity context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected final void handleBackAction(Object result) {
    }

    /**
     * The height is used as given, with no clamping; for example, 600 makes the container 600 px
     * tall.
     */
    @Override
    public final void setHeight(int h) {
        Logger2.debug(this, "noblefragment changeHeight=" + h);
        if (this.fragment.containerView != null) {
            this.fragment.containerView.getLayoutParams().height = h;
            this.fragment.containerView.requestLayout();
        }
    }

    @Override
    public final void onUrlLoading(WebView view, String url) {
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
