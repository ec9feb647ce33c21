/*
 * Reads a single int into first after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 20: singing together failed: too many singers.
 */
public class MicOverMutiLimitEvent extends PageLoader {
    public int first;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        first = popInt();
    }
}
