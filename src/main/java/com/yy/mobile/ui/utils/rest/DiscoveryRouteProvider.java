/*
 * Supplies the routes for host "Discovery". Each call returns a new list holding a
 * DiscoveryTabRoute and a LanuchRoute, each created with this provider as its owner.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.api.ApiRoute;
import com.yy.mobile.ui.utils.rest.api.ApiRouteProvider;

import java.util.ArrayList;
import java.util.List;

public final class DiscoveryRouteProvider implements ApiRouteProvider {
    @Override
    public final List<ApiRoute> getRoutes() {
        List<ApiRoute> routeList = new ArrayList<>();
        routeList.add(new DiscoveryTabRoute(this));
        routeList.add(new LanuchRoute(this));
        //Here to add each of Route
        return routeList;
    }
}
