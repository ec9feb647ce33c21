/*
 * Handles a tap on the follow control by asking SubscribeService to subscribe to the fragment's
 * anchorId. The request is sent only when fragment.checkNetToast() returns true.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.subscribe.SubscribeService;

/**
 * The fans layout of a logged-in viewer who does not follow the anchor yet: follows the anchor.
 */
final class SubscribeClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    SubscribeClickListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the check fails, no request is sent.
        if (fragment.checkNetToast()) {
            CoreManager2.getCore(SubscribeService.class).subscribe(fragment.anchorId);
        }
    }
}
