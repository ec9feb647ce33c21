/*
 * Route for PersonalCenter/<uid>, tagged Personal_Center. run parses the uid on the routing
 * thread, then posts a PersonalCenterRunnable holding the uid and the activity onto the UI thread.
 * A uid of 0 opens the current user's page there.
 */
package com.yy.mobile.ui.utils.rest;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * 个人中心
 */
final class PersonalCenterRoute extends BaseRoute {

    final PersonalCenterRouteProvider provider;

    PersonalCenterRoute(PersonalCenterRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "PersonalCenter";
    }

    @Override
    public final String getPathPattern() {
        // Exactly one segment, the user id. PersonalCenter/0 asks for the logged-in user's own
        // page.
        return "*";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.Personal_Center;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        RouteRequest request = (RouteRequest) getRequest();
        Activity activity = request.activity;
        Uri uri = request.uri;
        String mUserId = uri.getPathSegments().get(0);
        // Long.valueOf throws NumberFormatException on a non-numeric segment. Because parsing runs
        // before posting, that failure happens before any UI work.
        long userId = Long.valueOf(mUserId);
        // Handle actual handling on UI Thread.
        request.activity.runOnUiThread(new PersonalCenterRunnable(this, userId, activity));
    }

}
