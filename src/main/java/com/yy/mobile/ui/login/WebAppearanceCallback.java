/*
 * Adapts the shared chrome client to the recovery activity, sending title and back events to it.
 */
package com.yy.mobile.ui.login;

import android.app.Activity;
import android.webkit.WebView;

import com.yy.mobile.ui.sharpgirls.BaseChromeClient;

/** The recovery web page: its title goes to the title bar, its "back" closes the page. */
final class WebAppearanceCallback extends BaseChromeClient {
    final FindThirdPartAccountActivity activity;

    WebAppearanceCallback(FindThirdPartAccountActivity activity, Activity parent) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Height reports from the page are ignored here.
     */
    @Override
    public void setHeight(int height) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // titleBar is read straight from the activity, so it must exist before the page reports a
        // title.
        activity.titleBar.setTitle(title);
    }

    @Override
    protected void handleBackAction(Object obj) {
        activity.finish();
    }
}
