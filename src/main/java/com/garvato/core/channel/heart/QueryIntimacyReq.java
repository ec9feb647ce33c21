/*
 * Request for a fan's intimacy and heart status toward an anchor, sent with the queryFans command
 * id. marshall writes the FansAnchorUid pair, with the fans uid first, and then appData into a new
 * Pack. The message is only written, because unmarshall is empty.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackHelper;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class QueryIntimacyReq implements EntMessage {

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    public static final Uint32 serviceId = HeartServiceIds.serviceId;
    /**
     * This request uses queryFansReqCmd, and its reply is decoded as QueryIntimacyRsp under
     * queryFansRspCmd.
     */
    public static final Uint32 commandId = HeartCommandIds.queryFansReqCmd;

    public FansAnchorUid stUid = new FansAnchorUid();
    public Map<String, String> appData = new HashMap<>();

    @Override
    public final void marshall(Packet out) {
        Pack o = new Pack();
        // The pair is written before the map, so the two uids lead the payload.
        stUid.marshall(o);
        PackHelper.pushStringMap(o, appData);
        out.setData(o.toData());
    }

    @Override
    public final void unmarshall(Packet out) {

    }

    @Override
    public String toString() {
        return "cliQueryFansInfoReq{" +
                "stUid=" + stUid +
                ", appData=" + appData +
                '}';
    }
}
