/*
 * Receive-only reply on the noble light service that holds a user's full growth card. Decode reads
 * twelve 32-bit values in a fixed order, then an extension map. The level, end time and
 * invalid-time fields share names with the NobleGrowthInfo values that EntIdentity's status checks
 * test.
 */
package com.garvato.core.noble;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoReadHelper;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class NobleGrowupCardRsp implements EntMessage
{
    public static final Uint32 serviceId = NobleServiceUris.nobleLightService;
    public static final Uint32 commandId = NobleCommandUris.cmdNobleMedal;
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 nobleLevel = new Uint32(0);
    public Uint32 honourLevel = new Uint32(0);
    public Uint32 curHonour = new Uint32(0);
    public Uint32 goalHonour = new Uint32(0);
    public Uint32 nobleEndTime = new Uint32(0);
    public Uint32 imageId = new Uint32(0);
    public Uint32 vipType = new Uint32(0);
    public Uint32 nobleUnvalidTime = new Uint32(0);
    /**
     * Here the cap flag arrives as a number, whereas NobleCardHonour receives the same flag as the
     * string "1" in an extension map.
     */
    public Uint32 hasHonourCap = new Uint32(0);
    public Uint32 levelUpgradeType = new Uint32(0);

    /**
     * Package-private, and read last in decode after all twelve numeric fields.
     */
    Map<String, String> extendInfo = new HashMap();

    @Override
    public final Uint32 getServiceId() {
        return NobleServiceUris.nobleLightService;
    }

    @Override
    public final Uint32 getUri() {
        return NobleCommandUris.cmdNobleMedal;
    }

    @Override
    public final void encode(ProtoPacket packet) {}

    @Override
    public final void decode(ProtoPacket packet)
    {
        ProtoReader data = new ProtoReader(packet.getData());
        // Every value keeps its wire position. Adding or dropping a read shifts every later field;
        // for example, nobleUnvalidTime would take the value meant for hasHonourCap.
        this.result = data.readUint32();
        this.uid = data.readUint32();
        this.nobleLevel = data.readUint32();
        this.honourLevel = data.readUint32();
        this.curHonour = data.readUint32();
        this.goalHonour = data.readUint32();
        this.nobleEndTime = data.readUint32();
        this.imageId = data.readUint32();
        this.vipType = data.readUint32();
        this.nobleUnvalidTime = data.readUint32();
        this.hasHonourCap = data.readUint32();
        this.levelUpgradeType = data.readUint32();

        ProtoReadHelper.readStringMap(data, this.extendInfo);
    }

    @Override
    public String toString()
    {
        return "PMobNobelGrowupCardRsp{result=" + this.result + ", uid=" + this.uid + ", nobelLevel=" + this.nobleLevel + ", honourLevel=" + this.honourLevel + ", curHonour=" + this.curHonour + ", goalHonour=" + this.goalHonour + ", nobleEndTime=" + this.nobleEndTime + ", imageId=" + this.imageId + ", vipType=" + this.vipType + ", nobleUnvalidTime=" + this.nobleUnvalidTime + ", hasHonourCap=" + this.hasHonourCap + ", levelUpgradeType=" + this.levelUpgradeType + ", extend=" + this.extendInfo + '}';
    }
}
