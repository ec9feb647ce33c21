/*
 * Click handler that shows the loading view and reloads the fragment's current URL through setUrl
 * with its flag true.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class ReloadClickListener implements android.view.View.OnClickListener {
    final WebViewFragment fragment;

    ReloadClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.showLoading();
        String s = fragment.getCurrentUrl();
        fragment.setUrl(s, true);
    }
}
