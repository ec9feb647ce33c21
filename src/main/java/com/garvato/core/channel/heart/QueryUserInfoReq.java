/*
 * Request for one user's info, sent with queryUserInfoReqCmd. Unlike the other heart requests, it
 * carries only a single Uint32 uid and no appData map. The message is only written, because
 * unmarshall is empty.
 */
package com.garvato.core.channel.heart;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

public class QueryUserInfoReq implements EntMessage {

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    public static final Uint32 serviceId = HeartServiceIds.serviceId;
    public static final Uint32 commandId = HeartCommandIds.queryUserInfoReqCmd;

    /**
     * queryUserInfo sets this from a long through Uint32.toUInt; if it is not set, it stays 0.
     */
    public Uint32 uid = new Uint32(0);

    @Override
    public final void marshall(Packet out) {
        Pack o = new Pack();
        o.push(uid);       // uid
        out.setData(o.toData());
    }

    @Override
    public final void unmarshall(Packet out) {

    }

    @Override
    public String toString() {
        return "PQueryUserInfo{" +
                "uid=" + uid +
                '}';
    }
}
