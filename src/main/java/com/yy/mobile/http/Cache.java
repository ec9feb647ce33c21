/*
 * DefaultRequestQueue calls initialize from start and get from every worker thread, so get may run
 * on several threads at once.
 */
package com.yy.mobile.http;

/**
 * A cache of HTTP responses, keyed by the request's cache key.
 */
public interface Cache {

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void remove(String key);

    void clear();

    /**
     * Called once before the first use; may touch the disk.
     */
    void initialize();
}
