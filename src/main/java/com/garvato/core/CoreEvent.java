/*
 * Kept at run time so reflection can read it; value and coreClientClass both default to
 * Void.class, the value for not given.
 */
package com.garvato.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The same handler mark as ClientEvent, under its other name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CoreEvent {
    Class<?> value() default Void.class;

    Class<?> coreClientClass() default Void.class;
}
