/*
 * Process-wide eager singleton over a ConcurrentHashMap, so puts from any thread are safe to make.
 */
package com.yy.mobile.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values shared across the app's screens for the life of the process. */
public class GlobalValues {
    private static final GlobalValues instance = new GlobalValues();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static GlobalValues getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        // ConcurrentHashMap rejects a null key or value with NullPointerException; a repeated key
        // replaces its value.
        values.put(key, value);
    }
}
