/*
 * Send-only request on the noble light service that asks about a batch of users. Encode writes the
 * requester uid, the operation type, the uid list and the extension map, in that order.
 * NobleQueryInfoByUidsRsp decodes a result, an optType and a list of info maps on the receive
 * side.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoWriteHelper;
import com.yy.mobile.yyprotocol.core.ProtoWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NobleQueryInfoByUidsReq implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleLightService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleRankAck;
    public Uint32 uid = new Uint32(0);
    public Uint32 optType = new Uint32(0);
    /**
     * The whole list is written after optType. toString leaves it out, so logs do not show which
     * uids were queried.
     */
    public List<Uint32> uids = new ArrayList();

    public Map<String, String> extendInfo = new HashMap();

    @Override
    public final Uint32 getServiceId()
    {
        return serviceId;
    }

    @Override
    public final Uint32 getUri()
    {
        return commandId;
    }

    @Override
    public final void encode(ProtoPacket packet)
    {
        ProtoWriter data = new ProtoWriter();

        data.writeUint32(this.uid);
        data.writeUint32(this.optType);
        ProtoWriteHelper.writeUint32List(data, this.uids);
        ProtoWriteHelper.writeStringMap(data, this.extendInfo);
        // The bytes are attached only after all four parts are written, so the packet carries the
        // complete request.
        packet.setData(data.toData());
    }

    @Override
    public final void decode(ProtoPacket packet) {}

    @Override
    public String toString()
    {
        return "PNobleMobQueryInfoByUidsReq{optType=" + this.optType + "" + ",uid=" + this.uid + ", extendInfo=" + this.extendInfo + '}';
    }
}
