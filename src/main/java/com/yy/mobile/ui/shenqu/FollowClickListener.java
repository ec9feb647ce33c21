/*
 * onClick is a fixed sequence of network check, login check, then onAction; subclasses change only
 * onAction.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.garvato.core.CoreManager2;
import com.garvato.core.subscribe.SubscribeService;

/**
 * The follow action of the detail header: follows the work's anchor unless already followed; asks for login first.
 * The favourite and like actions make the same checks and override onAction().
 */
class FollowClickListener implements View.OnClickListener {
    final ShenquDetailFragment fragment;

    FollowClickListener(ShenquDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The network check runs first, so a viewer who is both offline and logged out sees only
        // the network toast and not the login prompt.
        if (!fragment.checkNetToast()) {
            return;
        }
        if (!fragment.isLogined()) {
            fragment.showLoginDialog();
            return;
        }
        onAction();
    }

    void onAction() {
        // An anchor who is already followed sends no request, and this listener offers no
        // unfollow.
        if (!fragment.isFan) {
            CoreManager2.getCore(SubscribeService.class).subscribe(fragment.anchorId);
        }
    }
}
