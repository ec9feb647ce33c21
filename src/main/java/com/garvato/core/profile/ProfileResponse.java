/*
 * Decodes the reply to uri 2 on ProfileRequest's service by reading a packed result code, the uid
 * and a string-to-string map of profile fields from one Pack.
 */
package com.garvato.core.profile;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

/**
 * result, uid, then the profile as EntUserInfo field name -> value.
 */
public class ProfileResponse implements EntMessage {
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Map<String, String> info = new HashMap<String, String>();

    @Override
    public Uint32 getServiceId() {
        return ProfileRequest.serviceId;
    }

    @Override
    public Uint32 getUri() {
        return new Uint32(2);
    }

    @Override
    public void decode(ByteString in) {
        Pack pack = new Pack(in.getBytes());
        // The three pops share one Pack and must follow the wire order, so reordering them would
        // misread every field.
        result = pack.popUint32();
        uid = pack.popUint32();
        // popMap fills the map passed in, here info, with String keys and String values.
        pack.popMap(info, String.class, String.class);
    }
}
