/*
 * Keeps cache entries in a HashMap for the life of this object only, so nothing is stored on disk
 * or survives a restart; UploadRequest gives each upload its own new instance.
 */
package com.yy.mobile.http;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache kept in memory only, for requests that need no cache on disk.
 */
public final class RequestCache implements Cache {
    /**
     * Guarded by this object's lock, since every method that touches the map is synchronized.
     */
    private final Map<String, CacheEntry> entries = new HashMap<String, CacheEntry>();

    @Override public synchronized CacheEntry get(String key) {
        return entries.get(key);
    }

    @Override public synchronized void put(String key, CacheEntry entry) {
        entries.put(key, entry);
    }

    @Override public synchronized void remove(String key) {
        entries.remove(key);
    }

    @Override public synchronized void clear() {
        entries.clear();
    }

    /**
     * Nothing to load or prepare, since the map starts empty.
     */
    @Override public void initialize() {
    }
}
