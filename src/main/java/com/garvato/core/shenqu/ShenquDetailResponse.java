/*
 * Inbound message decoded from a packet. unmarshall reads a status, a total, a collection of
 * detail records and a string map, in that fixed order. marshall writes nothing, so the type only
 * serves for receiving, and its service and command ids come from shared constants.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Packet;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShenquDetailResponse implements EntMessage {
    public static final Uint32 COMMAND_ID = ShenquUris.DETAIL_RESPONSE;
    public static final Uint32 SERVICE_ID = ShenquServiceIds.SHENQU;
    /**
     * Both containers start empty and non-null, so unmarshall can fill them in place.
     */
    public List<ShenquProtocol.ShenquDetailMarshall> details = new ArrayList();
    public Map<String, String> extras = new HashMap();
    public Uint32 status;
    public Uint32 total;

    @Override
    public final void marshall(Packet packet) {
    }

    @Override
    public final void unmarshall(Packet packet) {
        // The pop order must match the sender's layout: status, total, then the detail collection
        // and the extras map. Reordering these steps would misread every later field.
        Unpack unpack = new Unpack(packet.getData());
        this.status = unpack.popUint32();
        this.total = unpack.popUint32();
        UnmarshalContainer.unmarshalColMarshallable(unpack, this.details, ShenquProtocol.ShenquDetailMarshall.class);
        UnmarshalContainer.unmarshalMapStringString(unpack, this.extras);
    }

    @Override
    public final Uint32 getServiceId() {
        return SERVICE_ID;
    }

    @Override
    public final Uint32 getUri() {
        return COMMAND_ID;
    }
}
