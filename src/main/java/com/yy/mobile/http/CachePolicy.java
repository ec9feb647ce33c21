/*
 * Receives an entry whose lifetimes come from the headers and returns the entry with the lifetimes
 * to keep.
 */
package com.yy.mobile.http;

/**
 * Changes the lifetime of a cache entry that was parsed from the response headers.
 */
public interface CachePolicy {
    CacheEntry apply(CacheEntry entry);
}
