/*
 * Request for an anchor's price data. marshall writes the anchor uid and then the appData string
 * map into a new Pack, and stores the bytes on the outgoing packet. unmarshall is empty, so this
 * message is only ever written.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class QueryAnchorPriceReq implements EntMessage {

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    /**
     * Both ids are static finals, so getServiceId and getUri return the same Uint32 instances for
     * every instance of this class.
     */
    public static final Uint32 serviceId = HeartServiceIds.serviceId;
    public static final Uint32 commandId = HeartCommandIds.queryAnchorPriceReqCmd;

    public Uint32 anchorUid = new Uint32(0);
    public Map<String, String> appData = new HashMap<>();

    @Override
    public final void marshall(Packet out) {
        Pack o = new Pack();
        // The push order here is the wire order: the uid comes first and the map follows.
        o.push(anchorUid);
        PackHelper.pushStringMap(o, appData);
        out.setData(o.toData());
    }

    @Override
    public final void unmarshall(Packet out) {

    }

    @Override
    public String toString() {
        return "cliQueryAnchorPriceReq{" +
                "anchorUid=" + anchorUid +
                ", appData=" + appData +
                '}';
    }
}
