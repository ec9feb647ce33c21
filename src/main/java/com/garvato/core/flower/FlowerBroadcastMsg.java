/*
 * Server-pushed flower broadcast carrying a list of send events plus a string map of extra info.
 * The core matches it by the flower service id and the broadcast uri and passes it to
 * handleBroadcast, which turns qualifying events into chat lines. Encoding and decoding both
 * handle the event list before the map.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PackBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class FlowerBroadcastMsg implements EntMessage {
    //!< 送花广播,包含发送人,接收人,数量

    public static final Uint32 serviceId;
    public static final Uint32 uri;
    public LinkedList<SendFlowerBroadcastEvent> events;
    public Map<String, String> extendInfo;

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return uri;
    }

    @Override
    public final void encode(PackBuffer buffer) {
        Pack writer = new Pack();
        Marshaller.writeList(writer, events);
        Marshaller.writeMap(writer, extendInfo);
        buffer.setBytes(writer.toBytes());
    }

    @Override
    public final void decode(PackBuffer buffer) {
        Unpack reader = new Unpack(buffer.getBytes());
        // Decode reads into the list and map created by the constructor, so both must be non-null
        // beforehand.
        Unmarshaller.readList(reader, events, SendFlowerBroadcastEvent.class);
        Unmarshaller.readMap(reader, extendInfo);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append(" PSendFlwBroadCastMsg {  sSendFlwBcEvents = ").
                append(events).append(" extendInfoMsg = ").append(extendInfo).append(" }").toString();
    }

    public FlowerBroadcastMsg() {
        events = new LinkedList();
        extendInfo = new HashMap();
    }

    static {
        // Routing ids are copied from the shared flower constants, so this message reports the
        // same service id as the other flower classes.
        serviceId = FlowerService.serviceId;
        uri = FlowerUris.broadcastUri;
    }
}
