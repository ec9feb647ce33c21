/*
 * Outgoing pay protocol message under service 3117 and command 1. encode packs sequence, platform
 * and extra, in that order, into a ProtoPacker and writes the bytes to the buffer. decode reads
 * nothing.
 */
package com.garvato.core.pay;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoPacker;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;
import com.garvato.core.ent.protos.EntMessage;

public class PayProtoRequest implements EntMessage {
    public static final Uint32 serviceId = PayServiceUri.serviceId;
    public static final Uint32 commandId = PayCommandIds.sendCommand;

    public Uint32 sequence;
    public Uint8 platform;
    public String extra;

    public PayProtoRequest() {

    }

    @Override
    public final void encode(ProtoBuffer out) {
        ProtoPacker push = new ProtoPacker();
        // The field order must match what the receiver reads, because reordering these appends
        // changes the wire format.
        push.append(sequence);
        push.append(platform);
        push.append(extra);
        out.setBytes(push.toBytes());
    }

    @Override
    public final void decode(ProtoBuffer in) {
    }

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return commandId;
    }

}
