/*
 * Send-only request on the noble light service. Encode writes the uid and then the string map into
 * a fresh writer and stores the bytes on the packet. Decode does nothing.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoWriteHelper;
import com.yy.mobile.yyprotocol.core.ProtoWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleGrowupCardReq implements EntMessage {
    public static final Uint32 serviceId = NobleServiceUris.nobleLightService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleHonour;
    public Uint32 uid = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap();

    @Override
    public final Uint32 getServiceId() {
        return NobleServiceUris.nobleLightService;
    }

    @Override
    public final Uint32 getUri() {
        return NobleCommandUris.cmdNobleHonour;
    }

    @Override
    public final void encode(ProtoPacket packet) {
        ProtoWriter data = new ProtoWriter();
        data.writeUint32(this.uid);
        ProtoWriteHelper.writeStringMap(data, this.extendInfo);
        // setData must come after every write, since toData takes the bytes written up to that
        // point. Anything written after this line would not be sent.
        packet.setData(data.toData());
    }

    @Override
    public final void decode(ProtoPacket packet) {
    }

    @Override
    public String toString() {
        return "PMobNobelGrowupCardReq{uid=" + this.uid + ", extendInfo=" + this.extendInfo + '}';
    }
}
