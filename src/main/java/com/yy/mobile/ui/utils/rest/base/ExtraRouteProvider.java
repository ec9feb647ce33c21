/*
 * getRoutes returns a new empty list each time, so registering this provider adds no matcher
 * rules.
 */
package com.yy.mobile.ui.utils.rest.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The routes beyond the modules' own, registered last; this app has none.
 */
public class ExtraRouteProvider implements RouteProvider {

    @Override
    public List<Route> getRoutes() {
        return new ArrayList<Route>();
    }
}
