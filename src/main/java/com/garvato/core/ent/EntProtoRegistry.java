/*
 * Maps each (serviceId, uri) pair to the message class that EntCoreImpl.onFrame decodes incoming
 * bodies into. register asks each class for its pair by making a throwaway instance. Every
 * registered class therefore needs a usable no-arg constructor and must return the same pair from
 * every instance. All access is synchronized on the class, so registering and looking up can
 * happen at the same time.
 */
package com.garvato.core.ent;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

/**
 * Which message class a (serviceId, uri) pair is decoded into. Cores register their request and
 * response classes when they are created; each class is asked its pair through a fresh instance.
 */
public final class EntProtoRegistry {
    /**
     * Keyed by the two numbers' text joined with "/"; registering a second class for the same pair
     * replaces the first.
     */
    private static final Map<String, Class<? extends EntMessage>> classes = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized void register(Class<?>... messageClasses) {
        for (Class<?> cls : messageClasses) {
            try {
                // A class that can't be built this way, for example an abstract one, fails with an
                // IllegalArgumentException naming it.
                EntMessage message = (EntMessage) cls.getDeclaredConstructor().newInstance();
                classes.put(key(message.getServiceId(), message.getUri()), (Class<? extends EntMessage>) cls);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not an ent message: " + cls, e);
            }
        }
    }

    public static void registerProtos(Class<?>... messageClasses) {
        // Does the same as register, under another name.
        register(messageClasses);
    }

    public static synchronized Class<? extends EntMessage> get(Uint32 serviceId, Uint32 uri) {
        // Null for an unknown pair; onFrame then logs the frame and drops it.
        return classes.get(key(serviceId, uri));
    }

    private static String key(Uint32 serviceId, Uint32 uri) {
        return serviceId + "/" + uri;
    }
}
