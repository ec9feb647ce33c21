/*
 * Keeps a process-wide registry of app types. appIds is filled once, when the class loads, with
 * the id of every AppType. getApp looks up the object held for a type in an EnumMap.
 */
package com.bratevik.base;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's app plug-ins: the app ids the client knows and, per type, the app object it holds.
 */
public final class Apps {
    public enum AppType {
        ENT(1);

        public final int id;

        AppType(int id) {
            this.id = id;
        }

        /**
         * Returns null for an id no type has, so valueOf(1) gives ENT and valueOf(2) gives null.
         */
        public static AppType valueOf(int id) {
            for (AppType type : values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }

    public static final Set<Integer> appIds = new HashSet<Integer>();
    private static final Apps instance = new Apps();
    private final Map<AppType, Object> apps = new EnumMap<AppType, Object>(AppType.class);

    static {
        // Runs once at class load; the set holds exactly the declared ids, 1 for now.
        for (AppType type : AppType.values()) {
            appIds.add(type.id);
        }
    }

    public static Apps getInstance() {
        return instance;
    }

    /**
     * The type is ignored: every call returns the single instance.
     */
    public Apps getProvider(AppType type) {
        return this;
    }

    /**
     * Synchronized on the instance; returns null for a type with no object stored.
     */
    public synchronized Object getApp(AppType type) {
        return apps.get(type);
    }
}
