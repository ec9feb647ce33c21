/*
 * Sends a profile change as uri 3 on ProfileRequest's service, with the whole fields map packed as
 * the body; UpdateProfileResponse decodes the reply.
 */
package com.garvato.core.profile;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes fields of the sender's profile; answered by a Uint32 result (0 ok) under uri 4.
 */
public class UpdateProfileRequest implements EntMessage {
    public Map<String, String> fields = new HashMap<String, String>();

    @Override
    public Uint32 getServiceId() {
        return ProfileRequest.serviceId;
    }

    @Override
    public Uint32 getUri() {
        return new Uint32(3);
    }

    @Override
    public void encode(ByteString out) {
        // Only the keys put into fields go out, and an empty map is still packed and sent.
        out.setBytes(new Pack().push(fields).toBytes());
    }
}
