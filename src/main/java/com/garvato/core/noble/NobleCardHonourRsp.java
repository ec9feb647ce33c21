/*
 * Receive-only message on the noble light service. Decode reads five 32-bit fields and then a
 * string map, and NobleCardHonour copies type, myUid, honour and several extension keys out of it.
 * curHonour and goalHonour are decoded here but that holder does not copy them.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoReadHelper;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleCardHonourRsp implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleLightService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleBroadcast;
    public Uint32 type = new Uint32(0);
    public Uint32 myUid = new Uint32(0);
    public Uint32 honour = new Uint32(0);
    public Uint32 curHonour = new Uint32(0);
    public Uint32 goalHonour = new Uint32(0);
    /**
     * NobleCardHonour reads hasHonourCap, showTime, source and presentid from this map, and treats
     * each of these keys as optional.
     */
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

        // The order type, myUid, honour, curHonour, goalHonour and then the map follows the
        // payload layout. Because the reader is sequential, moving one read misaligns every field
        // after it.
        this.type = data.readUint32();
        this.myUid = data.readUint32();
        this.honour = data.readUint32();
        this.curHonour = data.readUint32();
        this.goalHonour = data.readUint32();
        ProtoReadHelper.readStringMap(data, this.extendInfo);
    }

    @Override
    public String toString()
    {
        return "PMobNobelCardHonour{type=" + this.type + ", myuid=" + this.myUid + ", honour=" + this.honour + ", curHonour=" + this.curHonour + ", goalHonour=" + this.goalHonour + ", extend=" + this.extendInfo + '}';
    }
}
