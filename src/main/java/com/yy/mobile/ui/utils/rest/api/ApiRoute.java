/*
 * BaseApiRoute maps getPath onto the path pattern and getMatchCode onto the Route's api code.
 */
package com.yy.mobile.ui.utils.rest.api;

import com.yy.mobile.ui.utils.rest.ApiMathCode;
import com.yy.mobile.ui.utils.rest.base.Route;

/**
 * A route named by host, path and match code, that reads its request as RouteArgs.
 */
public interface ApiRoute extends Route {

    String getPath();

    ApiMathCode getMatchCode();

    Object getArgs();
}
