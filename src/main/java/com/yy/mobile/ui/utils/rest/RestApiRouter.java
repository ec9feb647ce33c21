/*
 * Subclasses call registerProvider once per module. Each route gets a UriMatcher code equal to its
 * index in the list. handleUri maps a link to that code, hands the route the request, and runs it
 * on the calling thread.
 */
package com.yy.mobile.ui.utils.rest;

import android.content.UriMatcher;
import android.net.Uri;

import com.yy.mobile.ui.utils.js.exception.RestAPINotSupportException;
import com.yy.mobile.ui.utils.rest.base.Route;
import com.yy.mobile.ui.utils.rest.base.RouteProvider;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes app links (SCHEME://HOST/PATH) to the registered routes: a link goes to the route whose
 * host and path pattern match it (UriMatcher rules: "*" any segment, "#" a number, a literal
 * segment before a wildcard), which gets the request and runs.
 */
public abstract class RestApiRouter {

    private final List<Route> routes = new ArrayList<Route>();
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    protected final void registerProvider(RouteProvider provider) {
        for (Route route : provider.getRoutes()) {
            // The code is taken before the add, so it equals the route's index: the first route
            // gets 0, the second 1.
            matcher.addURI(route.getHost(), route.getPathPattern(), routes.size());
            routes.add(route);
        }
    }

    public final void handleUri(Uri uri, RouteRequest request) throws RestAPINotSupportException {
        int index = matcher.match(uri);
        if (index == UriMatcher.NO_MATCH) {
            throw new RestAPINotSupportException("no route for " + uri);
        }
        Route route = routes.get(index);
        // The request must be set before run, since the route reads it there; it stays on the
        // route until the next matching link replaces it.
        route.setRequest(request);
        route.run();
    }
}
