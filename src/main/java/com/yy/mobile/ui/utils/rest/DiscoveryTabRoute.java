/*
 * Matches "Discovery" URIs with the path "Tab" under match code DiscoveryTab. run hands the whole
 * RouteArgs object to a DiscoveryTabTask posted on the activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.api.BaseApiRoute;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;

final class DiscoveryTabRoute extends BaseApiRoute {
    final DiscoveryRouteProvider provider;

    DiscoveryTabRoute(DiscoveryRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "Discovery";
    }

    @Override
    public final String getPath() {
        return "Tab";
    }

    @Override
    public final ApiMathCode getMatchCode() {
        return ApiMathCode.DiscoveryTab;
    }

    @Override
    public final void run() {
        final RouteArgs argsObj = (RouteArgs) getArgs();
        // The cast assumes getArgs holds a RouteArgs, otherwise it throws ClassCastException. The
        // activity field is used both to post the task and, inside the task, as its context.
        argsObj.activity.runOnUiThread(new DiscoveryTabTask(this, argsObj));
    }
}
