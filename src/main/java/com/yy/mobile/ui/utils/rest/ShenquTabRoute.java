/*
 * Route for Shenqu/Tab, tagged SHENQU_TAB. run posts a ShenquTabRunnable, built from this route
 * and the current request, onto the request activity's UI thread.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * 听风 分类页
 */
final class ShenquTabRoute extends BaseRoute {

    final ShenquRouteProvider provider;

    ShenquTabRoute(ShenquRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "Shenqu";
    }

    @Override
    public final String getPathPattern() {
        return "Tab";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.SHENQU_TAB;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        // The cast holds for requests that ApiRouter builds. The activity taken from the request
        // must be non-null for the post below.
        RouteRequest request = (RouteRequest) getRequest();
        // Handle actual handling on UI Thread.
        request.activity.runOnUiThread(new ShenquTabRunnable(this, request));
    }

}
