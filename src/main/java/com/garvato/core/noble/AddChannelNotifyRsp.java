/*
 * Decodes an incoming message on the noble info service. The static service and command ids
 * identify the message, and decode fills the public fields from the packet payload in wire order.
 * Encode does nothing, so this type is only ever received.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoReadHelper;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class AddChannelNotifyRsp
        implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleInfoService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleGiftAck;
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 sourceType = new Uint32(0);
    /**
     * Decode passes this map to readStringMap as its destination, and the field is never
     * reassigned here.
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
        // The reads must stay in this order, three 32-bit values and then the string map, because
        // the reader consumes the payload from front to back. Swapping any two reads misaligns
        // every field after them.
        ProtoReader data = new ProtoReader(packet.getData());
        this.result = data.readUint32();
        this.uid = data.readUint32();
        this.sourceType = data.readUint32();
        ProtoReadHelper.readStringMap(data, this.extendInfo);
    }

    @Override
    public String toString()
    {
        return "PMobUserAddChannelNotifyRsp{result=" + this.result + ", uid=" + this.uid + ", sourceType=" + this.sourceType + ", extendInfo=" + this.extendInfo + '}';
    }
}
