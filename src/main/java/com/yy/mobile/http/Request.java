/*
 * Holds what a request carries: configuration, cache, retry policy, listeners and download target.
 * It also turns answers into listener calls. onCacheHit, onResponse and onError parse the answer
 * where needed and store it in the cache, then post it through deliver. deliver runs on the
 * delivery handler, checks cancel there, and tells the queue the request is finished unless the
 * answer is intermediate. compareTo orders queued requests by priority, then by sequence.
 */
package com.yy.mobile.http;

import android.os.Handler;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One HTTP request. A queue's worker runs it (cache, then network through its HttpStack) and the
 * answer reaches the listeners on the delivery handler, the main thread unless set otherwise.
 */
public abstract class Request<T> implements RequestMeta, Comparable<Request<T>> {

    /** GET is 0 and POST is 1. */
    public static final int GET = 0;
    public static final int POST = 1;

    public enum Priority {
        LOW, NORMAL, HIGH, IMMEDIATE
    }

    protected String url;
    protected int method = GET;
    /**
     * setHeaders merges into this map, so headers set earlier stay unless the same key replaces
     * them.
     */
    protected Map<String, String> headers = new HashMap<String, String>();
    protected Cache cache;
    protected CachePolicy cachePolicy;
    protected Response<T> parsedResponse;
    protected ProgressListener progressListener;
    /**
     * When set, HttpStack streams the body into this file and the path becomes the answer.
     */
    protected DownloadFileAppender downloadFile;
    /**
     * Atomic so a cancel made on one thread is seen by the thread that delivers.
     */
    protected final AtomicBoolean canceled = new AtomicBoolean(false);

    private ResponseListener<T> responseListener;
    private ErrorListener errorListener;
    private RetryPolicy2 retryPolicy = new DefaultRetryPolicy();
    private Priority priority = Priority.NORMAL;
    private HttpStack httpStack;
    private HttpHost proxy;
    private Handler deliveryHandler;
    private RequestQueue requestQueue;
    private Object tag;
    private boolean shouldCache = true;
    /**
     * Order number compareTo uses to keep requests of equal priority in ascending order.
     */
    int sequence;

    protected Request(Cache cache, String url, ResponseListener<T> responseListener, ErrorListener errorListener) {
        this.cache = cache;
        this.url = url;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override public int getMethod() {
        return method;
    }

    @Override public String getCacheKey() {
        // The URL alone, so a GET and a POST to the same URL share one cache entry.
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    /**
     * The body sent with a POST; null for none.
     */
    public HttpEntity getEntity() {
        return null;
    }

    public ResponseListener<T> getResponseListener() {
        return responseListener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public RetryPolicy2 getRetryPolicy() {
        return retryPolicy;
    }

    public void setRetryPolicy(RetryPolicy2 retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public HttpStack getHttpStack() {
        return httpStack;
    }

    public void setHttpStack(HttpStack httpStack) {
        this.httpStack = httpStack;
    }

    public HttpHost getProxy() {
        return proxy;
    }

    public void setProxy(HttpHost proxy) {
        this.proxy = proxy;
    }

    public Cache getCache() {
        return cache;
    }

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public boolean shouldCache() {
        // False both after disableCache and when no cache is set, so callers need no null check.
        return shouldCache && cache != null;
    }

    public void disableCache() {
        shouldCache = false;
    }

    public Handler getDeliveryHandler() {
        return deliveryHandler != null ? deliveryHandler : MainHandlerHub.getHandler();
    }

    public void setDeliveryHandler(Handler deliveryHandler) {
        this.deliveryHandler = deliveryHandler;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * After this no listener of the request is called.
     */
    public void cancel() {
        // Delivery checks the flag when its posted task runs, so an answer already posted but not
        // yet run is dropped too. A download also stops at its next chunk.
        canceled.set(true);
    }

    public boolean isCanceled() {
        return canceled.get();
    }

    /**
     * 0 for an ordinary request; downloads on their own channel answer other values.
     */
    public int getRequestType() {
        return 0;
    }

    public String getChannelName() {
        return "Default";
    }

    /**
     * A request that answers without the network does so here and returns true; the queue then
     * sends nothing.
     */
    public boolean queryProgress() {
        return false;
    }

    /**
     * Sets parsedResponse from the answer. By default the answer is handed on undecoded, as an
     * HttpResponse2.
     */
    @SuppressWarnings("unchecked")
    public void parseNetworkResponse(NetworkResponse response) {
        // The cache entry is null when the server forbids caching and no cachePolicy is set;
        // onResponse then stores nothing.
        parsedResponse = Response.success((T) new HttpResponse2(response), HttpHeaderParser.parseCacheHeaders(response, cachePolicy));
    }

    /**
     * Runs on the worker: parses the answer, stores it in the cache and posts it to the listener.
     */
    public void onResponse(NetworkResponse response) {
        parseNetworkResponse(response);
        if (shouldCache() && parsedResponse.cacheEntry != null) {
            cache.put(getCacheKey(), parsedResponse.cacheEntry);
        }
        deliver(parsedResponse);
    }

    /**
     * Delivers a cached entry. Returns true when the entry needs no refresh from the network.
     */
    boolean onCacheHit(CacheEntry entry) {
        parseNetworkResponse(new NetworkResponse(200, entry.data, entry.responseHeaders, false));
        parsedResponse.isFromCache = true;
        // An entry that needs refreshing is delivered as intermediate: the listener gets it, the
        // queue is not told the request is finished, and false sends the caller on to the network.
        parsedResponse.isIntermediate = entry.refreshNeeded();
        deliver(parsedResponse);
        return !parsedResponse.isIntermediate;
    }

    public void onError(RequestError error) {
        deliver(Response.<T>error(error));
    }

    /**
     * Posts a progress snapshot to the progress listener, if any.
     */
    public void onProgress(final ProgressInfo progressInfo) {
        // The listener is read once, so the posted task uses that one; cancel is checked only when
        // posting.
        final ProgressListener listener = progressListener;
        if (listener != null && !canceled.get()) {
            getDeliveryHandler().post(() -> listener.onProgress(progressInfo));
        }
    }

    private void deliver(final Response<T> response) {
        // Runs on the delivery handler; a canceled request still finishes with the queue, so it is
        // removed without calling its listeners.
        getDeliveryHandler().post(() -> {
            if (!canceled.get()) {
                if (response.error == null) {
                    if (responseListener != null) {
                        responseListener.onResponse(response.result);
                    }
                } else if (errorListener != null) {
                    errorListener.onErrorResponse(response.error);
                }
            }
            // Intermediate answers skip finish, since a network answer for the same request still
            // comes.
            if (!response.isIntermediate && requestQueue != null) {
                requestQueue.finish(this);
            }
        });
    }

    /**
     * Higher priority first, then in the order added.
     */
    @Override public int compareTo(Request<T> other) {
        // IMMEDIATE has ordinal 3 and LOW 0, so other minus this puts higher priority first. Equal
        // priorities compare by sequence, e.g. 4 before 7.
        return priority == other.priority ? sequence - other.sequence : other.priority.ordinal() - priority.ordinal();
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "{url=" + url + ", channel=" + getChannelName() + '}';
    }
}
