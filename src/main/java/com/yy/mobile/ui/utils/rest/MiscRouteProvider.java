/*
 * Supplies the miscellaneous routes, ChannelJoinRoute and ChannelLiveRoute, each built with this
 * provider as its back-reference.
 */
package com.yy.mobile.ui.utils.rest;

import java.util.ArrayList;
import java.util.List;

import com.yy.mobile.ui.utils.rest.base.Route;
import com.yy.mobile.ui.utils.rest.base.RouteProvider;

/**
 * Misc APIs provider.
 */
public final class MiscRouteProvider implements RouteProvider {

    @Override
    public final List<Route> getRoutes() {
        List<Route> routers = new ArrayList<Route>();
        routers.add(new ChannelJoinRoute(this));
        routers.add(new ChannelLiveRoute(this));
        return routers;
    }

}
