/*
 * Base for the revenue service's panel messages: it fixes the service id, keeps the command id its
 * subclass passes in, and decodes the shared body. Only decoding has a body here.
 */
package com.garvato.core.channel.revenue;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpacker;

import java.util.HashMap;
import java.util.Map;

/**
 * The revenue service's panel messages share one layout: jsonStr, then the tags map (tag_ActName, tag_ActId);
 * each subclass names its command id, and getUri() answers that same Uint32 (the core compares it by identity).
 */
public abstract class RevenueJsonRsp implements EntMessage {
    public String jsonStr = "";
    public Map<String, String> tags = new HashMap<String, String>();
    /**
     * Set once by the subclass constructor to the subclass's own commandId instance.
     */
    private final Uint32 uri;

    protected RevenueJsonRsp(Uint32 uri) {
        this.uri = uri;
    }

    @Override
    public Uint32 getServiceId() {
        return RevenueServiceId.serviceId;
    }

    @Override
    public Uint32 getUri() {
        return uri;
    }

    @Override
    public void marshall(MessageBuffer entPacker) {
    }

    @Override
    public void unmarshall(MessageBuffer entUnpacker) {
        // Reads jsonStr, then the tags map, in that order, filling the map created with the
        // object.
        Unpacker unpacker = new Unpacker(entUnpacker.getBytes());
        jsonStr = unpacker.popString();
        UnmarshalContainer.unmarshalMapStringString(unpacker, tags);
    }
}
