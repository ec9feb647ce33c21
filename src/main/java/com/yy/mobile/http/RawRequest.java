/*
 * Only forwards its arguments to BaseTypedRequest, with null as the second one.
 */
package com.yy.mobile.http;

/**
 * A request whose listener receives the undecoded answer as an HttpResponse2.
 */
public class RawRequest<T> extends BaseTypedRequest<T> {

    public RawRequest(Cache cache, ResponseListener<T> listener, ErrorListener errorListener) {
        super(cache, null, listener, errorListener);
    }
}
