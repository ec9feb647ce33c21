/*
 * Builds the query for one user's union gift status. Only uid and extendInfo go on the wire, and
 * encode and decode keep the same order, so a field added to one must be added to the other at the
 * same place.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.MarshalUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.PacketHolder;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a user's union (combo) gift status (command 11); the answer is UnionEffectsStatusMobRsp.
 * Body order: uid, extendInfo.
 */
public class QueryUnionStatusRequest implements EntMessage {

    public static final Uint32 serviceId = GiftService.serviceId;
    public static final Uint32 commandId = GiftCommands.unionEffectsStatusMobReq;

    /**
     * Defaults to 0; encode sends whatever value it holds at the time.
     */
    public Uint32 uid = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

    @Override
    public final void encode(PacketHolder around) {
        Marshaller marshaller = new Marshaller();
        // uid goes first as 32 bits, then the string map.
        marshaller.writeUint32(uid);
        MarshalUtils.writeStringMap(marshaller, extendInfo);
        around.setData(marshaller.toData());
    }

    @Override
    public final void decode(PacketHolder aRound) {
        Unmarshaller unmarshaller = new Unmarshaller(aRound.getData());
        uid = unmarshaller.readUint32();
        UnmarshalUtils.readStringMap(unmarshaller, extendInfo);
    }

    @Override
    public String toString() {
        return "QueryUnionStatusRequest{uid=" + uid + ", extendInfo=" + extendInfo + '}';
    }
}
