/*
 * Fixes the answer type to Object; listeners get the HttpResponse2 and cast it themselves.
 */
package com.yy.mobile.http;

/**
 * A raw request (HttpResponse2 answer) whose URL is set after it is made.
 */
public final class ObjectRequest extends RawRequest<Object> {

    public ObjectRequest(Cache cache, ResponseListener<Object> listener, ErrorListener errorListener) {
        super(cache, listener, errorListener);
    }
}
