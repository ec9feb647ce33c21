/*
 * Reads a single int into first after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 21: the first on the mic left a song sung together.
 */
public class MicTopMutiLeaveEvent extends PageLoader {
    public int first;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        first = popInt();
    }
}
