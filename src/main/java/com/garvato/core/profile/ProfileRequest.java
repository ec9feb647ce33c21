/*
 * The profile request, and the holder of service id 3130 that every profile message in this
 * package returns; encode packs uid as one uint32, and ProfileImpl handles the ProfileResponse.
 */
package com.garvato.core.profile;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * Asks the profile of uid; answered by ProfileResponse.
 */
public class ProfileRequest implements EntMessage {
    public static final Uint32 serviceId = new Uint32(3130);
    public static final Uint32 uri = new Uint32(1);
    public long uid;

    @Override
    public Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public Uint32 getUri() {
        return uri;
    }

    @Override
    public void encode(ByteString out) {
        // uid is a long but goes out as a uint32.
        out.setBytes(new Pack().push(new Uint32(uid)).toBytes());
    }
}
