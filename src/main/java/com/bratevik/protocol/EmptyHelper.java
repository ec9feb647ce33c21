/*
 * Final class with only a public no-argument constructor and no state.
 */
package com.bratevik.protocol;

public final class EmptyHelper {
    public EmptyHelper() {
    }

}
