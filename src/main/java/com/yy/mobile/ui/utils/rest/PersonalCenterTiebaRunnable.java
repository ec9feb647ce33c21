package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.yy.mobile.ui.utils.ActivityNavigator;

/**
 * Handler on UI Thread.
 */
final class PersonalCenterTiebaRunnable implements Runnable {
    final PersonalCenterTiebaRoute route;
    final long userId;
    final Activity activity;
    final String tiebaId;

    PersonalCenterTiebaRunnable(PersonalCenterTiebaRoute route, long userId, Activity activity, String tiebaId) {
        this.route = route;
        this.userId = userId;
        this.activity = activity;
        this.tiebaId = tiebaId;
    }

    @Override
    public final void run() {
        long uid = userId;
        // uid 0 opens one's own info page, or without login login load. A nonzero uid opens the
        // user's info page only when the tieba id is present and not "0"; otherwise nothing happens.
        if (uid == 0) {
            IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
            if (authCore.isLogined()) {
                ActivityNavigator.openAnchorInfo(activity, authCore.getUserId());
            } else {
                PersonalCenterRouteProvider provider = this.route.provider;
                ActivityNavigator.openLoginLoad(activity);
            }
        } else if (tiebaId != null && !tiebaId.equals("0")) {
            ActivityNavigator.openAnchorInfo(activity, uid);
        }
    }
}
