/*
 * Narrows getRoutes to ApiRoute elements, which RouteProvider's wildcard list type allows.
 */
package com.yy.mobile.ui.utils.rest.api;

import com.yy.mobile.ui.utils.rest.base.RouteProvider;

import java.util.List;

/**
 * Hands the router a module's ApiRoutes.
 */
public interface ApiRouteProvider extends RouteProvider {

    @Override
    List<ApiRoute> getRoutes();
}
