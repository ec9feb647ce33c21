/*
 * Route for PersonalCenter/<uid>/<tabIndex>, tagged Personal_Center_Tab. run converts both
 * segments with StringUtils, then posts a PersonalCenterTabRunnable that opens the user's info
 * page at that tab. For example, PersonalCenter/0/2 opens tab 2 of the logged-in user's page.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;
import com.yy.mobile.util.StringUtils;

/**
 * 个人中心 Tab: PersonalCenter/:uid/:tabIndex
 */
final class PersonalCenterTabRoute extends BaseRoute {

    final PersonalCenterRouteProvider provider;

    PersonalCenterTabRoute(PersonalCenterRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "PersonalCenter";
    }

    @Override
    public final String getPathPattern() {
        // Two wildcard segments, uid then tab index, as in PersonalCenter/123/1.
        return "*/*";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.Personal_Center_Tab;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        RouteRequest request = (RouteRequest) getRequest();
        Activity activity = request.activity;
        Uri uri = request.uri;
        // Both segments are converted on the routing thread. The runnable receives only the
        // resulting numbers, not the URI.
        String suid = uri.getPathSegments().get(0);
        long uid = StringUtils.toLong(suid);
        String tabIndexStr = uri.getPathSegments().get(1);
        // The tab index is passed on without any range check.
        int tabIndex = StringUtils.toInt(tabIndexStr);

        // Handle actual handling on UI Thread.
        request.activity.runOnUiThread(new PersonalCenterTabRunnable(this, uid, activity, tabIndex));
    }

}
