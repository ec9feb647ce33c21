/*
 * Subclasses supply only host, path, match code and run. The Route methods the router calls are
 * final here and forward to those.
 */
package com.yy.mobile.ui.utils.rest.api;

import com.yy.mobile.ui.utils.rest.ApiMathCode;
import com.yy.mobile.ui.utils.rest.base.BaseRoute;
import com.yy.mobile.ui.utils.rest.base.RouteRequest;

/**
 * An ApiRoute on the router's requests: its path is the path pattern, its match code the api code,
 * and its args the request's activity, link and data.
 */
public abstract class BaseApiRoute extends BaseRoute implements ApiRoute {

    @Override
    public final String getPathPattern() {
        return getPath();
    }

    @Override
    public final ApiMathCode getApiCode() {
        return getMatchCode();
    }

    @Override
    public Object getArgs() {
        // Each call builds a new RouteArgs from the current RouteRequest, with its data as extra.
        // Before any request is set, it gives null.
        RouteRequest request = (RouteRequest) getRequest();
        return request == null ? null : new RouteArgs(request.activity, request.uri, request.data);
    }
}
