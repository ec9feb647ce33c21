/*
 * Send-only query on the noble info service. Encode writes uid, optType, sourceType and an
 * extension map, in that order, and decode does nothing. No toString is defined, so logging prints
 * the default object form.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoWriteHelper;
import com.yy.mobile.yyprotocol.core.ProtoWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleQueryReq
        implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleInfoService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleGift;
    public Uint32 uid = new Uint32(0);
    public Uint32 optType = new Uint32(0);
    /**
     * Unlike the other numeric fields, this starts at 4, so a request that never sets sourceType
     * still sends 4 rather than 0.
     */
    public Uint32 sourceType = new Uint32(4);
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
        data.writeUint32(this.sourceType);
        ProtoWriteHelper.writeStringMap(data, this.extendInfo);
        packet.setData(data.toData());
    }

    @Override
    public final void decode(ProtoPacket packet) {}
}
