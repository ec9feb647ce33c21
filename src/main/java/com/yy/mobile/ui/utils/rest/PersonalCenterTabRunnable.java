package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.yy.mobile.ui.utils.ActivityNavigator;

/**
 * Handler on UI Thread.
 */
final class PersonalCenterTabRunnable implements Runnable {
    final PersonalCenterTabRoute route;
    final long userId;
    final Activity activity;
    final int tabIndex;

    PersonalCenterTabRunnable(PersonalCenterTabRoute route, long userId, Activity activity, int tab) {
        this.route = route;
        this.userId = userId;
        this.activity = activity;
        tabIndex = tab;
    }

    @Override
    public final void run() {
        long uid = userId;
        // As in PersonalCenterRunnable, uid 0 sends a logged-out user to login load and a logged-in
        // one to his own info page; the info page opens at tabIndex, with no range check here.
        if (uid == 0) {
            IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
            if (authCore.isLogined()) {
                ActivityNavigator.openAnchorInfoTab(activity, authCore.getUserId(), tabIndex);
            } else {
                PersonalCenterRouteProvider provider = this.route.provider;
                ActivityNavigator.openLoginLoad(activity);
            }
        } else {
            ActivityNavigator.openAnchorInfoTab(activity, uid, tabIndex);
        }
    }
}
