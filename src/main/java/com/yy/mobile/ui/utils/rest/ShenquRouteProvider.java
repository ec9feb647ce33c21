/*
 * Supplies the five Shenqu routes: tab, detail, detail-no-main, detail-no-url and tag. Each is
 * built with this provider as its back-reference, and a new list is made per call.
 */
package com.yy.mobile.ui.utils.rest;

import java.util.ArrayList;
import java.util.List;

import com.yy.mobile.ui.utils.rest.base.Route;
import com.yy.mobile.ui.utils.rest.base.RouteProvider;

/**
 * Shenqu APIs provider.
 */
public final class ShenquRouteProvider implements RouteProvider {

    @Override
    public final List<Route> getRoutes() {
        List<Route> routers = new ArrayList<Route>();
        routers.add(new ShenquTabRoute(this));
        routers.add(new ShenquDetailRoute(this));
        routers.add(new ShenquDetailNoMainRoute(this));
        routers.add(new ShenquDetailNoUrlRoute(this));
        routers.add(new ShenquTagRoute(this));
        return routers;
    }

}
