/*
 * Route for Login/Login, tagged Login. run reads the request's data and posts a LoginRunnable onto
 * the activity's UI thread, and that runnable picks the login page from the data.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * RESTful API Route.
 */
final class LoginRoute extends BaseRoute {

    final LoginRouteProvider provider;

    LoginRoute(LoginRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "Login";
    }

    @Override
    public final String getPathPattern() {
        return "Login";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.Login;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        RouteRequest request = (RouteRequest) getRequest();
        // The data is captured here, on the routing thread, before posting. Later changes to
        // request.data do not reach the runnable's result field.
        Object result = request.data;
        // Handle actual handling on UI Thread.
        request.activity.runOnUiThread(new LoginRunnable(this, result, request));
    }

}
