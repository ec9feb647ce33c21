/*
 * Reply to QueryAnchorPriceReq; it is only decoded, because marshall is empty. unmarshall reads
 * result, medals and anchorUid as Uint32 in that order, then fills the price map. onReceive
 * forwards these fields to clients only when result is 0.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.yy.mobile.yyprotocol.core.UnpackHelper;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class QueryAnchorPriceRsp implements EntMessage {

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    public static final Uint32 serviceId = HeartServiceIds.serviceId;
    public static final Uint32 commandId = HeartCommandIds.queryAnchorPriceRspCmd;

    /**
     * Each field starts at 0 or an empty map, so any field not read from the packet keeps that
     * default when onReceive uses it.
     */
    public Uint32 result = new Uint32(0);
    public Uint32 medals = new Uint32(0);
    public Uint32 anchorUid = new Uint32(0);
    public Map<String, String> price = new HashMap<>();
    public Map<String, String> appData = new HashMap<>();

    @Override
    public final void marshall(Packet out) {

    }

    @Override
    public final void unmarshall(Packet out) {
        // Values must be popped in exactly the order the sender wrote them. Swapping two of these
        // lines would shift every later value into the wrong field.
        Unpack o = new Unpack(out.getData());
        result = o.popUint32();     // result
        medals = o.popUint32();
        anchorUid = o.popUint32();
        // price is passed in as the map to fill, and the HeartInfoKeys lookups in onReceive read
        // from it.
        UnpackHelper.popStringMap(o, price);
    }

    @Override
    public String toString() {
        return "cliQueryAnchorPriceRes{" +
                "result=" + result +
                ", medals=" + medals +
                ", anchorUid=" + anchorUid +
                ", price=" + price +
                ", appData=" + appData +
                '}';
    }
}
