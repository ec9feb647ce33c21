/*
 * Marks each cache entry it is applied to as never hard-expiring by setting its ttl to
 * Long.MAX_VALUE.
 */
package com.yy.mobile.http;

/**
 * 此实现只将缓存条目的TTL设置为Long.MAX_VALUE。
 */
public final class CacheExpiryPolicy implements CachePolicy{

    @Override
    public final CacheEntry apply(CacheEntry entry) {
        entry.ttl = Long.MAX_VALUE;
        return entry;
    }
}
