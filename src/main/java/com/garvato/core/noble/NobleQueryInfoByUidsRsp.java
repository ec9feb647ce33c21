/*
 * Receive-only reply on the noble light service. Decode reads a result code and an operation type,
 * then a list of string-keyed info maps, then an extension map.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoReadHelper;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NobleQueryInfoByUidsRsp implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleLightService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleRankNotice;
    public Uint32 result = new Uint32(0);
    public Uint32 optType = new Uint32(0);
    /**
     * Decode passes this list to readMapList as its destination, and the field is never
     * reassigned.
     */
    public List<Map<String, String>> infos = new ArrayList();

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
    public final void encode(ProtoPacket packet) {}

    @Override
    public final void decode(ProtoPacket packet)
    {
        ProtoReader data = new ProtoReader(packet.getData());

        // The result is read first to match the payload layout. toString leaves it out, so logs
        // show only optType, infos and extendInfo.
        this.result = data.readUint32();
        this.optType = data.readUint32();
        ProtoReadHelper.readMapList(data, this.infos);
        ProtoReadHelper.readStringMap(data, this.extendInfo);
    }

    @Override
    public String toString()
    {
        return "PNobleMobQueryInfoByUidsRsp{optType=" + this.optType + ", infos=" + this.infos + ", extendInfo=" + this.extendInfo + '}';
    }
}
