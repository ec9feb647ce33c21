/*
 * Empty final class with no fields or methods.
 */
package com.garvato.core.logincheck;

public final class LoginCheckHelper {
}
