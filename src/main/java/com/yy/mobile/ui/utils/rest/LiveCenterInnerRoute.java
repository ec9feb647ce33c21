package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * 菜单INNER_API
 */
final class LiveCenterInnerRoute extends BaseRoute {

    final LiveCenterRouteProvider provider;

    LiveCenterInnerRoute(LiveCenterRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "LiveCenter";
    }

    @Override
    public final String getPathPattern() {
        // The wildcard is the target page index, as in LiveCenter/Nav/New/5.
        return "Nav/New/*";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.LiveCenterInner;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        // The request is passed whole, so the runnable parses the URI later, on the UI thread.
        RouteRequest request = (RouteRequest) getRequest();
        request.activity.runOnUiThread(new LiveCenterInnerRunnable(this, request));
    }

}
