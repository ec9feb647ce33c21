/*
 * Server reply describing the flower quota: a result code, five counters and a string map. Only
 * decode does work. FlowerInfo.parseFlowerInfoRsp copies the fields into the shared quota record
 * and maps remainSecs onto the seconds already accrued.
 */
package com.garvato.core.flower;

import com.yy.mobile.yyprotocol.core.PackBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unmarshaller;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Map;

public class FlowerInfoRsp implements EntMessage {

    public static final Uint32 serviceId;
    public static final Uint32 uri;
    /**
     * The core does not check this on receipt; FlowerInfo takes the other fields whatever its
     * value.
     */
    public Uint32 result;
    public Uint32 maxNum;
    public Uint32 incSecs;
    public Uint32 incNum;
    public Uint32 ownedNums;
    public Uint32 remainSecs;
    public Map<String, String> extendInfo;

    @Override
    public String toString() {
        return (new StringBuilder()).append("FlowerInfoRsp{result=").append(result).append(", flwNumMax=").append(maxNum).
                append(", flwIncSecs=").append(incSecs).append(", flwIncNum=").append(incNum).
                append(", flwOwnedNums=").append(ownedNums).append(", flwRemainSecs=").append(remainSecs).
                append(", extendInfo=").append(extendInfo).append('}').toString();
    }

    @Override
    public final Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public final Uint32 getUri() {
        return uri;
    }

    @Override
    public final void encode(PackBuffer buffer) {
    }

    @Override
    public final void decode(PackBuffer buffer) {
        Unpack reader = new Unpack(buffer.getBytes());
        // Reads follow the wire order, with the interval before the increment; reordering them
        // would swap those two values.
        result = reader.readUint32();
        maxNum = reader.readUint32();
        incSecs = reader.readUint32();
        incNum = reader.readUint32();
        ownedNums = reader.readUint32();
        remainSecs = reader.readUint32();
        Unmarshaller.readMap(reader, extendInfo);
    }

    public FlowerInfoRsp() {
        // Zero defaults keep every field non-null before decode, and the map must already exist
        // because readMap fills it.
        result = new Uint32(0);
        maxNum = new Uint32(0);
        incSecs = new Uint32(0);
        incNum = new Uint32(0);
        ownedNums = new Uint32(0);
        remainSecs = new Uint32(0);
        extendInfo = new HashMap();
    }

    static {
        serviceId = FlowerService.serviceId;
        uri = FlowerUris.infoRspUri;
    }

}
