/*
 * A chrome client for the detail page's embedded web strip. It resizes the fragment's webContainer
 * to the height the page reports and hides the container when the page fails to load.
 */
package com.yy.mobile.ui.shenqu;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.yy.mobile.ui.sharpgirls.BaseChromeClient;

/**
 * The event web strip of the details: sized to the page's content; hidden when it fails to load.
 */
final class WebAppearanceCallback extends BaseChromeClient {
    final ShenquDetailFragment fragment;

    WebAppearanceCallback(ShenquDetailFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    protected void handleBackAction(Object args) {
    }

    @Override
    public void setHeight(int height) {
        // The container may be null, so it is checked before both resizing and hiding.
        if (fragment.webContainer != null) {
            fragment.webContainer.getLayoutParams().height = height;
            // Changing the height in the LayoutParams alone does not re-measure the view;
            // requestLayout applies the new height.
            fragment.webContainer.requestLayout();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The base handling runs first, and the strip is hidden afterwards.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (fragment.webContainer != null) {
            fragment.webContainer.setVisibility(View.GONE);
        }
    }
}
