/*
 * Route for Login/Register, tagged Register. run posts a RegisterRunnable onto the request
 * activity's UI thread, and that runnable opens SMS registration.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * RESTful API Route.
 */
final class RegisterRoute extends BaseRoute {

    final LoginRouteProvider provider;

    RegisterRoute(LoginRouteProvider provider) {
        this.provider = provider;
    }

    @Override
    public final String getHost() {
        return "Login";
    }

    @Override
    public final String getPathPattern() {
        // This route shares the "Login" host with LoginRoute. The path, "Register" versus "Login",
        // is what separates the two.
        return "Register";
    }

    @Override
    public final ApiMathCode getApiCode() {
        return ApiMathCode.Register;
    }

    /**
     * Run api handling.
     */
    @Override
    public final void run() {
        // No URI segments or data are read. The request is used only for its activity.
        RouteRequest request = (RouteRequest) getRequest();
        // Handle actual handling on UI Thread.
        request.activity.runOnUiThread(new RegisterRunnable(this, request));
    }

}
