/*
 * Decodes the reply to UpdateProfileRequest (uri 4 on the same service), whose body is a single
 * packed Uint32.
 */
package com.garvato.core.profile;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

public class UpdateProfileResponse implements EntMessage {
    /**
     * Stays 0 until decode runs, so it reads as success before any reply is decoded.
     */
    public Uint32 result = new Uint32(0);

    @Override
    public Uint32 getServiceId() {
        return ProfileRequest.serviceId;
    }

    @Override
    public Uint32 getUri() {
        return new Uint32(4);
    }

    @Override
    public void decode(ByteString in) {
        result = new Pack(in.getBytes()).popUint32();
    }
}
