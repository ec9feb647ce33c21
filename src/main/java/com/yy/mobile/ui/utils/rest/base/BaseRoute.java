/*
 * The one request field is overwritten by each link routed here, so run sees only the latest
 * request.
 */
package com.yy.mobile.ui.utils.rest.base;

/**
 * A route that keeps the request the router hands it until run() reads it.
 */
public abstract class BaseRoute implements Route {

    private Object request;

    @Override
    public void setRequest(Object request) {
        this.request = request;
    }

    @Override
    public Object getRequest() {
        return request;
    }
}
