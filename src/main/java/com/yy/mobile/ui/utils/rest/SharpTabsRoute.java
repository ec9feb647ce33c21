package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class SharpTabsRoute extends BaseApiRoute {
    final SharpGirlsRouteProvider provider;

    SharpTabsRoute(SharpGirlsRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "1931";
    }

    @Override
    public final String getPath() {
        return "Tabs/*";
    }

    @Override
    public final ApiMathCode getMatchCode() {
        return ApiMathCode.SharpTabs;
    }

    @Override
    public final void run() {
        // The cast assumes getArgs holds a RouteArgs; anything else throws ClassCastException
        // before a task is posted.
        final RouteArgs argsObj = (RouteArgs) getArgs();
        Activity activity = argsObj.activity;
        activity.runOnUiThread(new SharpTabsTask(this, argsObj, activity));
    }
}
