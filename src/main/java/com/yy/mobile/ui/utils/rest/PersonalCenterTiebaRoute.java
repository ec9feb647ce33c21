/*
 * Route for a five-segment PersonalCenter path, tagged Personal_Center_Tieba. run takes the user
 * id from segment 1 and the tieba id from segment 2, logs the uid, then posts a
 * PersonalCenterTiebaRunnable. That runnable opens an info page only for uid 0 or for a tieba id
 * other than "0".
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;
import com.yy.mobile.util.log.Logger2;

/**
 * 个人中心
 */
final class PersonalCenterTiebaRoute extends BaseRoute {

    final PersonalCenterRouteProvider provider;

    PersonalCenterTiebaRoute(PersonalCenterRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "PersonalCenter";
    }

    @Override
    public final String getPathPattern() {
        // Exactly five segments. For PersonalCenter/a/123/45/b/c, segment 0 ("a") is not read
        // here, the user id is 123 and the tieba id is "45".
        return "*/*/*/*/*";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.Personal_Center_Tieba;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        RouteRequest request = (RouteRequest) getRequest();
        Activity activity = request.activity;
        Uri uri = request.uri;
        String mUserId = uri.getPathSegments().get(1);//User id
        String mTieba = uri.getPathSegments().get(2);//TiebaId
        String mXid = uri.getPathSegments().get(3);
        String mCxid = uri.getPathSegments().get(4);
        // A non-numeric user id throws NumberFormatException here, before anything is posted.
        long userId = Long.valueOf(mUserId);
        Logger2.log("devtag", "tiebaGotoPersonalCenter uid=" + userId);
        // Handle actual handling on UI Thread.
        request.activity.runOnUiThread(new PersonalCenterTiebaRunnable(this, userId, activity, mTieba));
    }

}
