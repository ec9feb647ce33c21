/*
 * Incoming pay protocol message under service 3117 and command 2. decode reads resultCode, appId,
 * platform and token in that order, then unmarshals a list of maps keyed by Uint32 into items.
 * encode writes nothing.
 */
package com.garvato.core.pay;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMarshaller;
import com.yy.mobile.yyprotocol.core.ProtoUnpacker;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayProtoResponse implements EntMessage {
    public static final Uint32 serviceId = PayServiceUri.serviceId;
    public static final Uint32 commandId = PayCommandIds.recvCommand;

    public Uint32 resultCode;
    public Uint32 appId;
    public Uint8 platform;
    public String token;
    /**
     * Starts empty and is filled in place by ProtoMarshaller.unmarshalMapList during decode.
     */
    public List<Map<Uint32, String>> items = new ArrayList<Map<Uint32, String>>();

    public PayProtoResponse() {
    }

    @Override
    public final void encode(ProtoBuffer out) {

    }

    @Override
    public final void decode(ProtoBuffer in) {
        // The reads must follow the sender's field order, because a shift misreads every later
        // field.
        ProtoUnpacker pull = new ProtoUnpacker(in.getBytes());
        resultCode = pull.popUint32();
        appId = pull.popUint32();
        platform = pull.popUint8();
        token = pull.popString();
        ProtoMarshaller.unmarshalMapList(pull, items);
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
