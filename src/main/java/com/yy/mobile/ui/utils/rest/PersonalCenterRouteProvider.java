/*
 * Supplies the three personal-center routes, differing in segment count: uid only, uid plus tab,
 * and the five-segment tieba form.
 */
package com.yy.mobile.ui.utils.rest;

import java.util.ArrayList;
import java.util.List;

import com.yy.mobile.ui.utils.rest.base.Route;
import com.yy.mobile.ui.utils.rest.base.RouteProvider;

/**
 * Personal Center related API provider.
 */
public final class PersonalCenterRouteProvider implements RouteProvider {

    @Override
    public final List<Route> getRoutes() {
        List<Route> routers = new ArrayList<Route>();
        routers.add(new PersonalCenterRoute(this));
        routers.add(new PersonalCenterTabRoute(this));
        routers.add(new PersonalCenterTiebaRoute(this));
        return routers;
    }

}
