/*
 * A server push under service 3130, uri 7; decode pops two uint32s, anchorUid then fansNum, and
 * ProfileImpl forwards them as onBroadcastFanNum.
 */
package com.garvato.core.profile;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Pushed when an anchor's fans count changes (a user follows or unfollows him): anchorUid, fansNum.
 */
public class FansNumBroadcast implements EntMessage {
    public Uint32 anchorUid = new Uint32(0);
    public Uint32 fansNum = new Uint32(0);

    @Override
    public Uint32 getServiceId() {
        return ProfileRequest.serviceId;
    }

    @Override
    public Uint32 getUri() {
        return new Uint32(7);
    }

    @Override
    public void decode(ByteString in) {
        // Pop order must match the server's packing; reading fansNum first would swap the two
        // values.
        Pack pack = new Pack(in.getBytes());
        anchorUid = pack.popUint32();
        fansNum = pack.popUint32();
    }
}
