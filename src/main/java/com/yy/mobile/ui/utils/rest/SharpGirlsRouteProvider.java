/*
 * Supplies the five routes for host "1931", building a new list on each call. The order is fixed:
 * the specific patterns come first, and the "*" route comes last.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.api.ApiRoute;
import com.yy.mobile.ui.utils.rest.api.ApiRouteProvider;

import java.util.ArrayList;
import java.util.List;

public final class SharpGirlsRouteProvider implements ApiRouteProvider {
    @Override
    public final List<ApiRoute> getRoutes() {
        List<ApiRoute> routeList = new ArrayList<>();
        routeList.add(new SharpGirlsHomeRoute(this));
        routeList.add(new SharpHomeRoute(this));
        routeList.add(new SharpGirlsPageRoute(this));
        routeList.add(new SharpTabsRoute(this));
        // SharpGirlsRoute is kept after the routes with fixed or multi-segment paths, so its bare
        // "*" stays the last entry in the list.
        routeList.add(new SharpGirlsRoute(this));
        //Here to add each of Route
        return routeList;
    }
}
