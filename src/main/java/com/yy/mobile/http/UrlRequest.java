/*
 * Builds a raw request for one URL with an answer type chosen by the caller, optionally bound to a
 * queue and a progress listener.
 */
package com.yy.mobile.http;

/**
 * A raw request (HttpResponse2 answer) for one URL, meant for the given queue; the queue's cache
 * serves it.
 */
public class UrlRequest<T> extends RawRequest<T> {

    public UrlRequest(RequestQueue queue, String url, ResponseListener<T> listener, ErrorListener errorListener,
                      ProgressListener progressListener) {
        super(null, listener, errorListener);
        this.url = url;
        this.progressListener = progressListener;
        // A null queue leaves the choice of queue to whoever enqueues the request.
        setRequestQueue(queue);
    }
}
