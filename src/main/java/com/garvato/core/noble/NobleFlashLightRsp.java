/*
 * Receive-only message on the noble light service that carries a user's flash light settings.
 * Decode reads four 32-bit values, two strings, a list of string maps and a trailing string map in
 * a fixed order. EntIdentity declares a static field of this type.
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

public class NobleFlashLightRsp implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleLightService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleFrame;
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 isOn = new Uint32(0);
    public Uint32 curFlashLightId = new Uint32(0);
    public String actVersion;
    public String actConfPath;
    /**
     * Holds one string-keyed map per flash light entry, filled during decode. toString prints both
     * the list's size and its content.
     */
    public List<Map<String, String>> flashLightInfos = new ArrayList();
    /**
     * Unlike the other fields this one is package-private, so only code in this package can read
     * the extension data directly.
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
        return NobleCommandUris.cmdNobleFrame;
    }

    @Override
    public final void encode(ProtoPacket packet) {}

    @Override
    public final void decode(ProtoPacket packet)
    {
        ProtoReader data = new ProtoReader(packet.getData());

        this.result = data.readUint32();
        this.uid = data.readUint32();
        this.isOn = data.readUint32();
        this.curFlashLightId = data.readUint32();
        // The two strings sit between the fixed numbers and the list. Both must be consumed before
        // the list and map reads, or those reads start at the wrong offset.
        this.actVersion = data.readString();
        this.actConfPath = data.readString();
        ProtoReadHelper.readMapList(data, this.flashLightInfos);
        ProtoReadHelper.readStringMap(data, this.extendInfo);
    }

    @Override
    public String toString()
    {
        return "PMobNobelActFlastLightRsp{result=" + this.result + ", uid=" + this.uid + "," + "isOn=" + this.isOn + ", curFlashLightId=" + this.curFlashLightId + ", sActVersion='" + this.actVersion + '\'' + ", sActConfPath='" + this.actConfPath + '\'' + ", vecInfo.size()=" + this.flashLightInfos.size() + ", vecInfo=" + this.flashLightInfos + ", extend=" + this.extendInfo + '}';
    }
}
