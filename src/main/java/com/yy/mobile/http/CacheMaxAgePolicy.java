/*
 * Sets ttl to Long.MAX_VALUE and softTtl to 0 on each entry it is applied to, then returns that
 * same entry.
 */
package com.yy.mobile.http;

/**
 * 这个实现将强制缓存条目的TTL，并设置为long.max_value……基本上永远不会运行。
 */
public final class CacheMaxAgePolicy implements CachePolicy {

    @Override
    public final CacheEntry apply(CacheEntry entry) {
        entry.ttl = Long.MAX_VALUE;
        entry.softTtl = 0;
        return entry;
    }
}
