/*
 * Send-only request on the noble light service that picks a flash light for a user. Encode writes
 * uid, flashLightId and the extension map, and decode does nothing. NobleSetFlashLightRsp decodes
 * a field with the same name.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoWriteHelper;
import com.yy.mobile.yyprotocol.core.ProtoWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleSetFlashLightReq implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleLightService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleEffect;
    public Uint32 uid = new Uint32(0);
    /**
     * Stays 0 unless the caller sets it. Encode writes whatever value the field holds at that
     * moment.
     */
    public Uint32 flashLightId = new Uint32(0);

    public Map<String, String> extendInfo = new HashMap();

    @Override
    public final Uint32 getServiceId() {
        return NobleServiceUris.nobleLightService;
    }

    @Override
    public final Uint32 getUri() {
        return NobleCommandUris.cmdNobleEffect;
    }

    @Override
    public final void encode(ProtoPacket packet)
    {
        ProtoWriter data = new ProtoWriter();

        data.writeUint32(this.uid);
        data.writeUint32(this.flashLightId);
        ProtoWriteHelper.writeStringMap(data, this.extendInfo);
        packet.setData(data.toData());
    }

    @Override
    public final void decode(ProtoPacket packet) {}

    @Override
    public String toString()
    {
        // The extension map is not included, so logs show only the uid and the chosen id.
        return "PMobSetNobelActFlastLightReq{" + "uid=" + this.uid + ", uFlashLightId=" + this.flashLightId + '}';
    }
}
