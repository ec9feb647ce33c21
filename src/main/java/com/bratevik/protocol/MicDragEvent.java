/*
 * Reads one uid after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 11: an admin moved a user to the mic.
 */
public class MicDragEvent extends PageLoader {
    public int uid;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        uid = popInt();
    }
}
