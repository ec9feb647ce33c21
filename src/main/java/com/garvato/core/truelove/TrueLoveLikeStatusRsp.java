/*
 * Incoming message of service 3140, uri 4. decode reads three numbers and a map from the received
 * bytes. TrueLoveCoreImpl forwards the numbers to its clients whatever the result is.
 */
package com.garvato.core.truelove;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.ByteString;
import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The answer to TrueLoveLikeStatusReq: result, status (0 = the like is still available), the song. Only received. */
public class TrueLoveLikeStatusRsp implements EntMessage {
    public static final Uint32 serviceId = new Uint32(3140);
    public static final Uint32 uri = new Uint32(4);
    public Uint32 result = new Uint32(0);
    public Uint32 status = new Uint32(0);
    /**
     * Passed on to clients as a long by TrueLoveCoreImpl.
     */
    public Uint32 shenquId = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return uri;
    }

    @Override
    public final void encode(ByteString byteString) {

    }

    @Override
    public final void decode(ByteString byteString) {
        // Read in this order: result, status, shenquId, then the map, matching the fields'
        // declared order.
        Unpack unpack = new Unpack(byteString.getBytes());
        result = unpack.popUint32();
        status = unpack.popUint32();
        shenquId = unpack.popUint32();
        UnmarshalContainer.unmarshalMapStringString(unpack, extendInfo);
    }
}
