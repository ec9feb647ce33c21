/*
 * Reads uid, time and adminUid, in that order, after the PageLoader header.
 */
package com.bratevik.protocol;

/**
 * Mic queue event type 7: a mic turn got more time.
 */
public class MicDoubleTimeEvent extends PageLoader {
    public int uid;
    public int time;
    public int adminUid;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        uid = popInt();
        time = popInt();
        adminUid = popInt();
    }
}
