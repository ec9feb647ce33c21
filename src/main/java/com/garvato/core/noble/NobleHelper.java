/*
 * Empty final class with no fields or methods.
 */
package com.garvato.core.noble;

public final class NobleHelper {
}
