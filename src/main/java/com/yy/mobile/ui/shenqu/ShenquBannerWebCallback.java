/*
 * Chrome client for the banner screen's embedded page that works directly on the owning
 * ShenquBannerActivity's webContainer and webFragment. Heights reported through setHeight resize
 * the container and request a new layout. A load error hides the container, and a finished load
 * moves focus to the fragment's WebView. Title and page-start events are only logged, and the back
 * action does nothing.
 */
package com.yy.mobile.ui.shenqu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.yy.mobile.ui.sharpgirls.BaseChromeClient;
import com.yy.mobile.util.log.Logger2;

/**
 * webKit控制回调辅助类
 *
 * @see ShenquBannerActivity
 * @see BaseChromeClient
 */
final class ShenquBannerWebCallback extends BaseChromeClient {

    final ShenquBannerActivity activity;

    /**
     * m is the banner activity whose views are changed; a is the Activity handed to the base
     * client.
     */
    ShenquBannerWebCallback(ShenquBannerActivity m, Activity a) {
        super(a);
        this.activity = m;
    }

    @Override
    protected final void handleBackAction(Object args) {

    }

    @Override
    public final void setHeight(int height) {
        Logger2.info(this, "shobal_info changeHeight=" + height);
        // The container may not exist yet, so both resizing and hiding are skipped while it is
        // null.
        if (activity.webContainer != null) {
            activity.webContainer.getLayoutParams().height = height;
            activity.webContainer.requestLayout();
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        Logger2.info(this, "wvFragment onReceivedTitle == " + title);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger2.info(this, "wvFragment onPageStarted == " + url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                                      String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (activity.webContainer != null) {
            activity.webContainer.setVisibility(View.GONE);
        }
        Logger2.info(this,"shobal_info onReceivedError errorCode=" + errorCode
                + ",failingUrl=" + failingUrl);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webFragment.getWebView().requestFocus();
    }

}
