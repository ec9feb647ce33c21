/*
 * Final class with no fields, only a public no-argument constructor.
 */
package com.bratevik.protocol;

public final class EmptyHolder {
    public EmptyHolder(){
    }

}
