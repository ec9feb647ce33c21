/*
 * Stateless final class with just a public no-argument constructor.
 */
package com.bratevik.protocol;

public final class EmptyMessage {
    public EmptyMessage() {
    }

}
