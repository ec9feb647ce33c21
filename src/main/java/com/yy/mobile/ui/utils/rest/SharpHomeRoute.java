package com.yy.mobile.ui.utils.rest;

import android.app.Activity;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class SharpHomeRoute extends BaseApiRoute {
    final SharpGirlsRouteProvider provider;

    SharpHomeRoute(SharpGirlsRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "1931";
    }

    @Override
    public final String getPath() {
        return "Girl/*";
    }

    @Override
    public final ApiMathCode getMatchCode() {
        return ApiMathCode.SharpHome;
    }

    @Override
    public final void run() {
        final RouteArgs argsObj = (RouteArgs) getArgs();
        Activity activity = argsObj.activity;
        // The activity is passed to the task separately so the task can build and start its Intent
        // without reading it from the args again.
        activity.runOnUiThread(new SharpHomeTask(this, argsObj, activity));
    }
}
