/*
 * Client-to-server message under service 3130, uri 5; encode packs only anchorUid as a uint32, and
 * the answer arrives as FansNumResponse with uri 6.
 */
package com.garvato.core.profile;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Asks an anchor's fans count; answered by FansNumResponse.
 */
public class FansNumRequest implements EntMessage {
    public Uint32 anchorUid = new Uint32(0);

    @Override
    public Uint32 getServiceId() {
        return ProfileRequest.serviceId;
    }

    @Override
    public Uint32 getUri() {
        return new Uint32(5);
    }

    @Override
    public void encode(ByteString out) {
        out.setBytes(new Pack().push(anchorUid).toBytes());
    }
}
