/*
 * Both checks compare against the current clock. An entry is served while ttl lies ahead, and it
 * is also refetched once softTtl has passed, so a softTtl earlier than ttl gives a window of both.
 */
package com.yy.mobile.http;

import java.util.Collections;
import java.util.Map;

/**
 * One cached response: its body, validators and the times (ms since the epoch) it stays valid.
 */
public final class CacheEntry {
    public byte[] data;
    public String etag;
    public long serverDate;
    /** Past this time the entry is not used any more. */
    public long ttl;
    /** Past this time the entry is delivered first and then fetched again. */
    public long softTtl;
    public Map<String, String> responseHeaders = Collections.emptyMap();

    public boolean isExpired() {
        // A ttl equal to the current time still counts as valid.
        return ttl < System.currentTimeMillis();
    }

    public boolean refreshNeeded() {
        return softTtl < System.currentTimeMillis();
    }
}
