/*
 * Route for host "LiveCenter" with a single segment after "Nav", tagged LiveCenterOuter. run posts
 * a LiveCenterOuterRunnable onto the request activity's UI thread, and that runnable opens the
 * main menu at the index from the URI.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * 菜单OUTER_API
 */
final class LiveCenterOuterRoute extends BaseRoute {

    final LiveCenterRouteProvider provider;

    LiveCenterOuterRoute(LiveCenterRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "LiveCenter";
    }

    @Override
    public final String getPathPattern() {
        // One wildcard segment, for example LiveCenter/Nav/3, where 3 is the menu index. The inner
        // route's pattern adds a "New" segment before the index.
        return "Nav/*";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.LiveCenterOuter;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        RouteRequest request = (RouteRequest) getRequest();
        // Handle actual handling on UI Thread.
        request.activity.runOnUiThread(new LiveCenterOuterRunnable(this, request));
    }

}
