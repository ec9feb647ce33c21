/*
 * Supplies the Authentication routes, LoginRoute and RegisterRoute, each created with a
 * back-reference to this provider.
 */
package com.yy.mobile.ui.utils.rest;

import java.util.ArrayList;
import java.util.List;

import com.yy.mobile.ui.utils.rest.base.Route;
import com.yy.mobile.ui.utils.rest.base.RouteProvider;

/**
 * Authentication related API provider.
 */
public final class LoginRouteProvider implements RouteProvider {

    @Override
    public final List<Route> getRoutes() {
        List<Route> routers = new ArrayList<Route>();
        routers.add(new LoginRoute(this));
        routers.add(new RegisterRoute(this));
        return routers;
    }

}
