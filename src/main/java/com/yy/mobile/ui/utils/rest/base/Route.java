/*
 * run takes no arguments, so the router calls setRequest just before run, and the route reads the
 * request back through getRequest.
 */
package com.yy.mobile.ui.utils.rest.base;

import com.yy.mobile.ui.utils.rest.ApiMathCode;

/**
 * A route: the links it takes (host, and a path pattern in which "*" stands for any one segment
 * and "#" for a number), and what it does with the request the router hands it.
 */
public interface Route extends Runnable {

    String getHost();

    String getPathPattern();

    ApiMathCode getApiCode();

    void setRequest(Object request);

    Object getRequest();
}
