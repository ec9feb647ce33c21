/*
 * Reply to QueryIntimacyInfoReq, which is only decoded. It holds a result code and nine unnamed
 * Uint32 values read in sequence. onReceive forwards these values by position to
 * onQueryIntimacyInfoSucceed when result is 0.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class QueryIntimacyInfoRsp implements EntMessage {

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    public static final Uint32 serviceId = HeartServiceIds.serviceId;
    public static final Uint32 commandId = HeartCommandIds.queryIntimacyInfoRspCmd;

    /**
     * A result of 0 means success. Any other value is passed to onHeartFailure.
     */
    public Uint32 result = new Uint32(0);
    /**
     * The nine values are identified only by their position: infoValueN is the Nth Uint32 after
     * result on the wire.
     */
    public Uint32 infoValue1 = new Uint32(0);
    public Uint32 infoValue2 = new Uint32(0);
    public Uint32 infoValue3 = new Uint32(0);
    public Uint32 infoValue4 = new Uint32(0);
    public Uint32 infoValue5 = new Uint32(0);
    public Uint32 infoValue6 = new Uint32(0);
    public Uint32 infoValue7 = new Uint32(0);
    public Uint32 infoValue8 = new Uint32(0);
    public Uint32 infoValue9 = new Uint32(0);

    public Map<String, String> appData = new HashMap<>();

    @Override
    public final void marshall(Packet out) {

    }

    @Override
    public final void unmarshall(Packet out) {
        // Ten Uint32 values are popped in a fixed order. For example, a packet holding 0 followed
        // by 4, 7, ... sets result to 0, infoValue1 to 4 and infoValue2 to 7.
        Unpack o = new Unpack(out.getData());
        result = o.popUint32();     // result
        infoValue1 = o.popUint32();
        infoValue2 = o.popUint32();
        infoValue3 = o.popUint32();
        infoValue4 = o.popUint32();
        infoValue5 = o.popUint32();
        infoValue6 = o.popUint32();
        infoValue7 = o.popUint32();
        infoValue8 = o.popUint32();
        infoValue9 = o.popUint32();
    }

    @Override
    public String toString() {
        // This returns a fixed label with no field values, so logging this message shows none of
        // its contents.
        return "PQueryIntimacyRsp";
    }
}
