package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * 菜单NEW_WEB_API
 */
final class NewWebRoute extends BaseRoute {

    final LiveCenterRouteProvider provider;

    NewWebRoute(LiveCenterRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "LiveCenter";
    }

    @Override
    public final String getPathPattern() {
        // The wildcard is a single segment holding the page URL. Its slashes must be
        // percent-encoded, or the URL would split into extra segments and stop matching this
        // pattern.
        return "Url/*";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.MENU_NEW_WEB;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        RouteRequest request = (RouteRequest) getRequest();
        // Handle actual handling on UI Thread.
        request.activity.runOnUiThread(new NewWebRunnable(this, request));
    }

}
