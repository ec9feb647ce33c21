/*
 * Receive-only reply on the noble light service. Decode reads result, uid and flashLightId as
 * 32-bit values, then an extension map, and toString prints all four.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoReadHelper;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleSetFlashLightRsp implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleLightService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleTitle;
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 flashLightId = new Uint32(0);
    /**
     * Package-private, so code outside this package can see the extension data only through
     * toString.
     */
    Map<String, String> extendInfo = new HashMap();

    @Override
    public final Uint32 getServiceId()
    {
        return NobleServiceUris.nobleLightService;
    }

    @Override
    public final Uint32 getUri()
    {
        return NobleCommandUris.cmdNobleTitle;
    }

    @Override
    public final void encode(ProtoPacket packet) {}

    @Override
    public final void decode(ProtoPacket packet) {
        ProtoReader data = new ProtoReader(packet.getData());

        // The reads are sequential: the three numbers must come before the map, exactly as the
        // payload lays them out, or the map read starts at the wrong offset.
        this.result = data.readUint32();
        this.uid = data.readUint32();
        this.flashLightId = data.readUint32();
        ProtoReadHelper.readStringMap(data, this.extendInfo);
    }

    @Override
    public String toString()
    {
        return "PMobSetNobelActFlastLightRsp{result=" + this.result + ", uid=" + this.uid + ", flashLightId=" + this.flashLightId + ", extend=" + this.extendInfo + '}';
    }
}
