/*
 * Reads one count-led uid list through MicInfo.popUids, appending to uids.
 */
package com.bratevik.protocol;

import com.bratevik.base.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The users singing together on the mic of a channel (YYSdk.queryInfo(1, 2, sid)).
 */
public class MutiMicInfo extends Response {
    public final List<Integer> uids = new ArrayList<Integer>();

    @Override
    public void unmarshall(byte[] bArr) {
        super.unmarshall(bArr);
        MicInfo.popUids(this, uids);
    }
}
