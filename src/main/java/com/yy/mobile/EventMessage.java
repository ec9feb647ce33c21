/*
 * Retained at runtime so EventHandler finds it by reflection; id is compared for equality with
 * Message.what.
 */
package com.yy.mobile;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an EventHandler method as the receiver of the SDK event with this id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventMessage {
    int id();
}
