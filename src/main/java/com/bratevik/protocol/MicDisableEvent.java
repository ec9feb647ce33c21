/*
 * Reads the admin uid and a one-byte flag after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 5: an admin locked or unlocked the mic queue.
 */
public class MicDisableEvent extends PageLoader {
    public int admin;
    public boolean isDisable;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        admin = popInt();
        isDisable = popBool();
    }
}
