/*
 * Builds the outgoing mic-info query under service 3110 and command 250, carrying top and sub
 * channel ids, a size and a string map of extras. marshall packs these into a fresh Packer and
 * stores the bytes in the MessageBuffer; unmarshall is empty, so this message is only sent.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.MarshalContainer;
import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Packer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class QueryMicInfoReq implements EntMessage {

    static public final Uint32 serviceId = MicInfoServiceId.serviceId;
    static public final Uint32 commandId = MicInfoCommandId.queryMicInfoReqId;

    public Uint32 topCid = new Uint32(0);
    public Uint32 subCid = new Uint32(0);
    public Uint32 size = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public Uint32 getUri() {
        return commandId;
    }

    @Override
    public void marshall(MessageBuffer entPacker) {
        Packer packer = new Packer();
        // Push order is the wire layout: topCid, subCid, size, then extendInfo. Reordering these
        // calls changes the bytes the receiver reads.
        packer.push(topCid);
        packer.push(subCid);
        packer.push(size);
        MarshalContainer.marshalMapStringString(packer, extendInfo);
        entPacker.setBytes(packer.toBytes());
    }

    @Override
    public void unmarshall(MessageBuffer entUnpacker) {

    }

    @Override
    public String toString() {
        return "QueryMicInfoReq{" +
                "topCid=" + topCid +
                ", subCid=" + subCid +
                ", size=" + size +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
