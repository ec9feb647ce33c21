/*
 * Adds a getCode that returns 0 unless a subclass overrides it; all decoding is inherited from
 * Response.
 */
package com.bratevik.base;

/**
 * A Response read with the read* names and told apart by its code.
 */
public class MessageReader extends Response {

    public int getCode() {
        return 0;
    }
}
