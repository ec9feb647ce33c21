/*
 * Each call to getRoutes gives the router a fresh list holding one ImMessageRoute, which is handed
 * this provider.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.base.Route;
import com.yy.mobile.ui.utils.rest.base.RouteProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * IM (private message) APIs provider.
 */
public final class ImRouteProvider implements RouteProvider {

    @Override
    public final List<Route> getRoutes() {
        List<Route> routers = new ArrayList<Route>();
        routers.add(new ImMessageRoute(this));
        return routers;
    }
}
