/*
 * Holds two maps under the class lock: interface to implementation class, filled by registerCore,
 * and implementation class to the one object made from it. getCore resolves an interface through
 * the first map, falling back to a scan in registration order, then reuses or creates the object
 * in the second. The typed getters at the end skip both maps and forward to CoreManager2.
 */
package com.garvato.core;

import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelCore;
import com.garvato.core.ent.EntCore;
import com.garvato.core.media.MediaCore;
import com.garvato.core.user.UserCore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The registry of cores. Each interface is bound to an implementation class, which is created on
 * the first getCore through its no-argument constructor and kept. A constructor may itself ask
 * for other cores. An interface that is not registered resolves to the first registered
 * implementation that implements it, so a second name of a core gives the same object.
 */
public final class CoreManager {
    /**
     * LinkedHashMap keeps registration order for the fallback scan; registering a key again
     * replaces its class but keeps its place.
     */
    private static final Map<Class<?>, Class<?>> implClasses = new LinkedHashMap<>();
    private static final Map<Class<?>, Object> cores = new HashMap<>();

    /**
     * Replaces any earlier binding; an object already made for the old class stays cached under
     * that class.
     */
    public static synchronized <T> void registerCore(Class<T> cls, Class<? extends T> implClass) {
        implClasses.put(cls, implClass);
    }

    /**
     * Checks direct keys only: false for an implementation class even when getCore would find it
     * by the scan.
     */
    public static synchronized boolean hasCore(Class<?> cls) {
        return implClasses.containsKey(cls);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getCore(Class<T> cls) {
        Class<?> implClass = implClasses.get(cls);
        if (implClass == null) {
            // Example: getCore(MediaCore2.class) finds no key, reaches the entry MediaCore to
            // MediaCore2, and returns getCore(MediaCore.class), the same cached object. That inner
            // call hits a key, so the recursion is one level deep.
            for (Map.Entry<Class<?>, Class<?>> entry : implClasses.entrySet()) {
                if (cls.isAssignableFrom(entry.getValue())) {
                    return (T) getCore(entry.getKey());
                }
            }
            // Null, not an exception; a caller that uses the result at once throws
            // NullPointerException.
            return null;
        }
        // Keyed by the implementation, so two interfaces bound to one class share its object.
        Object core = cores.get(implClass);
        if (core == null) {
            try {
                // Needs an accessible no-argument constructor. The lock is reentrant, so the
                // constructor may ask for other cores on this thread while other threads wait; one
                // that asks, even indirectly, for its own core recurses until StackOverflowError,
                // since the object is cached only afterwards.
                core = implClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Also catches exceptions thrown inside the constructor, which arrive wrapped as
                // InvocationTargetException; nothing is cached, so the next call tries again.
                throw new IllegalStateException("cannot create core " + implClass.getName(), e);
            }
            cores.put(implClass, core);
        }
        return (T) core;
    }

    /**
     * These getters bypass both maps and the lock and forward to CoreManager2.
     */
    public static IAuthCore getAuthCore() {
        return CoreManager2.getAuthCore();
    }

    public static ChannelCore getChannelCore() {
        return CoreManager2.getChannelCore();
    }

    public static EntCore getEntCore() {
        return CoreManager2.getEntCore();
    }

    public static UserCore getUserCore() {
        return CoreManager2.getUserCore();
    }

    public static MediaCore getMediaCore() {
        return CoreManager2.getMediaCore();
    }
}
