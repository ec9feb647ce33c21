/*
 * Send-only request on the noble light service. Encode writes a present id string first, then
 * myUid, optType and the extension map, and decode does nothing. NobleCardHonour reads a presentid
 * key with the same name from honour broadcasts.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoWriteHelper;
import com.yy.mobile.yyprotocol.core.ProtoWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleSysHonourUpdateReq implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleLightService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleRank;
    /**
     * The initializer keeps this non-null at encode time unless a caller assigns null.
     */
    public String presentId = "";
    public Uint32 myUid = new Uint32(0);
    public Uint32 optType = new Uint32(0);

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

        // The string goes on the wire first, ahead of both numbers. Moving it changes the layout
        // that the receiving side reads.
        data.writeString(this.presentId);
        data.writeUint32(this.myUid);
        data.writeUint32(this.optType);
        ProtoWriteHelper.writeStringMap(data, this.extendInfo);
        packet.setData(data.toData());
    }

    @Override
    public final void decode(ProtoPacket packet) {}

    @Override
    public String toString()
    {
        return "PNobelMobSysHonourUpdateReq{presentid=" + this.presentId + ", myuid=" + this.myUid + ", optType=" + this.optType + ", extendInfo=" + this.extendInfo + '}';
    }
}
