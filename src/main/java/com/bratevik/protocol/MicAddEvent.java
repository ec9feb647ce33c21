/*
 * Reads one uid after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 2: a user joined the mic queue.
 */
public class MicAddEvent extends PageLoader {
    public int uid;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        uid = popInt();
    }
}
