/*
 * Matches URIs with host "1931" and the path "Home" under match code SharpGirlsMain. run casts
 * getArgs to RouteArgs only to reach the activity. It then posts a SharpGirlsHomeTask, which is
 * given no args, on that activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class SharpGirlsHomeRoute extends BaseApiRoute {
    final SharpGirlsRouteProvider provider;

    SharpGirlsHomeRoute(SharpGirlsRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "1931";
    }

    @Override
    public final String getPath() {
        return "Home";
    }

    @Override
    public final ApiMathCode getMatchCode() {
        return ApiMathCode.SharpGirlsMain;
    }

    @Override
    public final void run() {
        // The cast assumes getArgs holds a RouteArgs; anything else throws ClassCastException.
        final RouteArgs argsObj = (RouteArgs) getArgs();
        argsObj.activity.runOnUiThread(new SharpGirlsHomeTask(this));
    }
}
