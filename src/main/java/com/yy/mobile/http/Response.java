/*
 * Holds either a parsed result with its cache entry, or an error. The two factory methods keep
 * these apart: success leaves error null, and error leaves result and cacheEntry null.
 * isIntermediate and isFromCache are mutable flags that callers set after construction.
 */
package com.yy.mobile.http;

/**
 * 这个类将交付解析的网络响应强制入高速缓存系统。
 *
 * @param <T> 检索到的类型。
 */
public final class Response<T> {

    /**
     * 这个响应的结果。
     */
    public final T result;

    /**
     * 这个响应的缓存条目。
     */
    public final CacheEntry cacheEntry;

    /**
     * 对报告违规的详细信息。
     */
    public final RequestError error;

    /**
     * 这个响应中返回的是不同的类型，而不是最终的响应吗？由必须等到第二反应手动设定。
     */
    public boolean isIntermediate = false;

    public boolean isFromCache = false;

    public static <T> Response<T> success(T result, CacheEntry cacheEntry) {
        return new Response<T>(result, cacheEntry);
    }

    public static <T> Response<T> error(RequestError error) {
        return new Response<T>(error);
    }

    private Response(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    private Response(T result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

}
