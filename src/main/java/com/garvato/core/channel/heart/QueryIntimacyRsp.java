/*
 * Reply to QueryIntimacyReq, which is only decoded. It holds a result code followed by seven
 * Uint32 values, read in a fixed order. onReceive forwards these values to onQueryIntimacySucceed
 * in the same order when result is 0.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

public class QueryIntimacyRsp implements EntMessage {

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    public static final Uint32 serviceId = HeartServiceIds.serviceId;
    public static final Uint32 commandId = HeartCommandIds.queryFansRspCmd;

    /**
     * Every field starts at 0 and is replaced by the value popped in unmarshall.
     */
    public Uint32 result = new Uint32(0);
    public Uint32 heartNum = new Uint32(0);
    public Uint32 fansLevel = new Uint32(0);
    public Uint32 intimacyLevel = new Uint32(0);
    public Uint32 totalTask = new Uint32(0);
    public Uint32 finishTask = new Uint32(0);
    public Uint32 fansExp = new Uint32(0);
    public Uint32 distance = new Uint32(0);

    @Override
    public final void marshall(Packet out) {

    }

    @Override
    public final void unmarshall(Packet out) {
        // The values are read in declaration order. For example, a packet holding 0, 12, 3 sets
        // result to 0, heartNum to 12 and fansLevel to 3, and the remaining values follow the same
        // way.
        Unpack o = new Unpack(out.getData());
        result = o.popUint32();             // result
        heartNum = o.popUint32();
        fansLevel = o.popUint32();
        intimacyLevel = o.popUint32();
        totalTask = o.popUint32();
        finishTask = o.popUint32();
        fansExp = o.popUint32();
        distance = o.popUint32();
    }

    @Override
    public String toString() {
        return "cliQueryFansInfoRes{" +
                "result=" + result +
                ", heartNum=" + heartNum +
                ", fansLevel=" + fansLevel +
                ", intimacyLevel=" + intimacyLevel +
                ", totalTask=" + totalTask +
                ", finishTask=" + finishTask +
                ", fansExp=" + fansExp +
                ", distance=" + distance +
                '}';
    }
}
