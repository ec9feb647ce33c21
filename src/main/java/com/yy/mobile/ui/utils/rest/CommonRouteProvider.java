/*
 * Supplies the routes for host "Common". Each call builds a new list holding a RechargeCenterRoute
 * and a FeedBackRoute, each created with this provider as its owner.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.rest.api.ApiRoute;
import com.yy.mobile.ui.utils.rest.api.ApiRouteProvider;

import java.util.ArrayList;
import java.util.List;

public final class CommonRouteProvider implements ApiRouteProvider {
  @Override public final List<ApiRoute> getRoutes() {
    final List<ApiRoute> routeList = new ArrayList<>();
    routeList.add(new RechargeCenterRoute(this));
    routeList.add(new FeedBackRoute(this));
    //Here to add each of Route
    return routeList;
  }
}
