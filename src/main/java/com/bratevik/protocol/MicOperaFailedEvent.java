/*
 * Reads res before cmd after the PageLoader header; swapping the lines would swap the values.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 23: a mic queue operation (cmd) failed with res.
 */
public class MicOperaFailedEvent extends PageLoader {
    public int res;
    public int cmd;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        res = popInt();
        cmd = popInt();
    }
}
