/*
 * Request that sends hearts from a fan to an anchor, sent with sendHeartReqCmd. The wire order is
 * the fans uid, the anchor uid, the ballot count, and then the appData map. The message is only
 * written, because unmarshall is empty, and its reply is decoded as SendHeartRsp.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class SendHeartReq implements EntMessage {

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    public static final Uint32 serviceId = HeartServiceIds.serviceId;
    public static final Uint32 commandId = HeartCommandIds.sendHeartReqCmd;
    public FansAnchorUid stUid = new FansAnchorUid();
    /**
     * sendHeart sets this from its int argument through Uint32.toUInt.
     */
    public Uint32 ballotCount = new Uint32(0);
    public Map<String, String> appData = new HashMap<>();

    @Override
    public final void marshall(Packet out) {
        Pack o = new Pack();
        // The uid pair goes first, then the count, then the map. Moving the push of the count
        // would change its position in the payload.
        stUid.marshall(o);
        o.push(ballotCount);
        PackHelper.pushStringMap(o, appData);
        out.setData(o.toData());
    }

    @Override
    public final void unmarshall(Packet out) {

    }

    @Override
    public String toString() {
        return "cliFansVoteReq{" +
                "stUid=" + stUid +
                ", ballotCount=" + ballotCount +
                ", appData=" + appData +
                '}';
    }
}
