/*
 * The wildcard type lets a provider return a list of any Route subtype.
 */
package com.yy.mobile.ui.utils.rest.base;

import java.util.List;

/**
 * Hands the router a module's routes.
 */
public interface RouteProvider {

    List<? extends Route> getRoutes();
}
