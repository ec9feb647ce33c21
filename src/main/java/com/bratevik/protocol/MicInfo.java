/*
 * Reads a count-led uid list, then one int. popUids is shared by every class that reads such a
 * list.
 */
package com.bratevik.protocol;

import com.bratevik.base.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The mic queue of a channel as the SDK holds it (YYSdk.queryInfo(1, 1, sid)): the uids in queue
 * order, then the seconds left to the first.
 */
public class MicInfo extends Response {
    public final List<Integer> uids = new ArrayList<Integer>();
    public int time;

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        popUids(this, uids);
        time = popInt();
    }

    /** Reads a uid list: a count, then the uids. */
    static void popUids(Response in, List<Integer> uids) {
        // popIntArray reads the count and the items together; each int is boxed and appended, so
        // existing entries are kept.
        for (int uid : in.popIntArray()) {
            uids.add(uid);
        }
    }
}
