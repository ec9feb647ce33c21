/*
 * Adds no behaviour of its own; it only fixes the listener's result type T for subclasses.
 */
package com.yy.mobile.http;

/**
 * A request whose listener receives a result of type T.
 */
public abstract class BaseTypedRequest<T> extends Request<T> {

    public BaseTypedRequest(Cache cache, String url, ResponseListener<T> listener, ErrorListener errorListener) {
        super(cache, url, listener, errorListener);
    }
}
