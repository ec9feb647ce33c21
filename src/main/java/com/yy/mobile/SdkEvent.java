/*
 * Retained at runtime so EventHandler finds it; value is compared with Message.what exactly as
 * EventMessage.id is.
 */
package com.yy.mobile;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * EventMessage under the name SdkListener's users write: the SDK event id.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SdkEvent {
    int value();
}
