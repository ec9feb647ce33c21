/*
 * Runtime retention lets the mark be read by reflection on methods when an object is registered.
 * Each element defaults to Void.class, the value for not given, so a handler names its client
 * interface in exactly one element.
 */
package com.garvato.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method as a handler of the client interface it names, so that an object registered with
 * CoreManager2.register gets notifyClients calls of that interface without implementing it. The
 * interface may be written under any of these element names; the one that is set counts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ClientEvent {
    /**
     * Void.class, the default, means this element was not given.
     */
    Class<?> value() default Void.class;

    Class<?> client() default Void.class;

    Class<?> clientClass() default Void.class;

    Class<?> coreClientClass() default Void.class;

    Class<?> clazz() default Void.class;

    Class<?> _see() default Void.class;
}
