/*
 * Reads the channel and user ids, then a count, then that many pairs of sid and role into rolers.
 */
package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Session event 20045: a user's roles in the sub-channels of a channel, as (sid, role) pairs.
 */
public class ChannelRolersEvent extends ExtResponse {
    public int topSid;
    public int uid;
    public final List<ChannelRoler> rolers = new ArrayList<ChannelRoler>();

    public ChannelRolersEvent() {
        this.correlationId = 10045;
    }

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        topSid = popInt();
        uid = popInt();
        // A count of 0 or less reads no pairs. rolers is never cleared, so decoding into the same
        // object again appends to it.
        int count = popInt();
        for (int i = 0; i < count; i++) {
            ChannelRoler roler = new ChannelRoler();
            roler.sid = popInt();
            roler.roler = popInt();
            rolers.add(roler);
        }
    }
}
