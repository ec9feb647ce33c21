/*
 * Route for host "IM", path "Message", tagged IM_MESSAGE. run fetches the current RouteRequest and
 * posts an ImMessageRunnable, built from this route and that request, onto the request's activity
 * UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * RESTful API Route.
 */
final class ImMessageRoute extends BaseRoute {
    final ImRouteProvider provider;

    ImMessageRoute(ImRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "IM";
    }

    @Override
    public final String getPathPattern() {
        return "Message";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.IM_MESSAGE;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        // The cast holds for requests built by ApiRouter.handleUriString. request.activity must be
        // non-null, or posting throws.
        RouteRequest request = (RouteRequest) getRequest();
        // Handle actual handling on UI Thread.
        request.activity.runOnUiThread(new ImMessageRunnable(this, request));
    }

}
