package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.yy.mobile.ui.utils.ActivityNavigator;

/**
 * Handler on UI Thread.
 */
final class PersonalCenterRunnable implements Runnable {
    final PersonalCenterRoute route;
    final long userId;
    final Activity activity;

    PersonalCenterRunnable(PersonalCenterRoute route, long userId, Activity activity) {
        this.route = route;
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        long uid = userId;
        // uid 0 names no user: a logged-in user gets his own info page, a logged-out user the
        // login load page. Any nonzero uid opens that user's info page.
        if (uid == 0) {
            IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
            if (authCore.isLogined()) {
                ActivityNavigator.openAnchorInfo(activity, authCore.getUserId());
            } else {
                PersonalCenterRouteProvider provider = this.route.provider;
                ActivityNavigator.openLoginLoad(activity);
            }
        } else {
            ActivityNavigator.openAnchorInfo(activity, uid);
        }
    }
}
