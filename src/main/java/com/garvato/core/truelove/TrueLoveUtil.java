/*
 * Declares an empty final class with no fields or methods.
 */
package com.garvato.core.truelove;

public final class TrueLoveUtil {
}
