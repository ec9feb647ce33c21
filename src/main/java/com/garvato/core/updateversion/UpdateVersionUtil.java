/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvato.core.updateversion;

public final class UpdateVersionUtil {
}
