package com.garvato.core.channel.revenue;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpacker;

import java.util.HashMap;
import java.util.Map;

/**
 * The revenue service's panel messages share one layout: jsonStr, then the tags map (tag_ActName, tag_ActId).
 */
public abstract class RevenueJsonRsp implements EntMessage {
    public String jsonStr = "";
    public Map<String, String> tags = new HashMap<String, String>();

    @Override
    public void marshall(MessageBuffer entPacker) {
    }

    @Override
    public void unmarshall(MessageBuffer entUnpacker) {
        Unpacker unpacker = new Unpacker(entUnpacker.getBytes());
        jsonStr = unpacker.popString();
        UnmarshalContainer.unmarshalMapStringString(unpacker, tags);
    }
}
