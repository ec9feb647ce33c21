/*
 * Reply to FansNumRequest under service 3130, uri 6; decode pops three uint32s in order, and
 * ProfileImpl passes them to onQueryFansNum with fansNum as an int.
 */
package com.garvato.core.profile;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * result (0 ok), anchorUid, fansNum.
 */
public class FansNumResponse implements EntMessage {
    public Uint32 result = new Uint32(0);
    public Uint32 anchorUid = new Uint32(0);
    public Uint32 fansNum = new Uint32(0);

    @Override
    public Uint32 getServiceId() {
        return ProfileRequest.serviceId;
    }

    @Override
    public Uint32 getUri() {
        return new Uint32(6);
    }

    @Override
    public void decode(ByteString in) {
        Pack pack = new Pack(in.getBytes());
        // Order is result, anchorUid, fansNum; the fields keep their 0 defaults until decode runs.
        result = pack.popUint32();
        anchorUid = pack.popUint32();
        fansNum = pack.popUint32();
    }
}
