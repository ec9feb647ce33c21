/*
 * Click handler that reloads the fragment only when built with noNetwork true; otherwise clicks do
 * nothing.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class RefreshClickListener implements android.view.View.OnClickListener {
    final WebViewFragment fragment;

    RefreshClickListener(WebViewFragment fragment, boolean flag) {
        this.fragment = fragment;
        noNetwork = flag;
    }

    public final void onClick(View view) {
        if (noNetwork)
            fragment.reload();
    }

    final boolean noNetwork;
}
