/*
 * Protocol message carrying union effect status: a result code, a uid, the current union ids and,
 * for each union id, a map from uid to status, plus string extras. marshal and unmarshal handle
 * the fields in the same order: result, uid, id list, union map, extras. Both sides must keep that
 * order for a packet to read back correctly.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.ProtoPacket;
import com.yy.mobile.yyprotocol.core.ProtoReadHelper;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.ProtoWriteHelper;
import com.yy.mobile.yyprotocol.core.ProtoWriter;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionEffectsStatusMobRsp implements EntMessage {

    /**
     * getServiceId and getUri return serviceUri and messageUri to identify this message type.
     */
    public static final Uint32 serviceUri = GiftService.serviceId;
    public static final Uint32 messageUri = GiftCommands.unionEffectsStatusMobRsp;

    public Uint32 result;
    public Uint32 uid;
    /**
     * 当前结盟的唯一ID数组
     */
    public List<Uint32> currentUnionIds;

    /**
     * unionId,map(uid,status)
     */
    public Map<Uint32, Map<Uint32, Uint32>> unionStatus;
    public Map<String, String> extend;

    /**
     * Every field starts non-null, so marshal can run on a freshly built instance.
     */
    public UnionEffectsStatusMobRsp() {
        result = new Uint32(0);
        uid = new Uint32(0);
        currentUnionIds = new ArrayList<Uint32>();
        unionStatus = new HashMap<Uint32, Map<Uint32, Uint32>>();
        extend = new HashMap<String, String>();
    }
    @Override
    public final Uint32 getServiceId() {
        return serviceUri;
    }
    @Override
    public final Uint32 getUri() {
        return messageUri;
    }
    @Override
    public final void marshal(ProtoPacket out) {
        ProtoWriter w = new ProtoWriter();
        w.writeUint32(result);
        w.writeUint32(uid);
        ProtoWriteHelper.writeUint32List(w, currentUnionIds);
        // The nested map is written as a count of unions, then for each union its id, its own
        // entry count and that many uid/status pairs; entries follow HashMap iteration order, not
        // insertion order.
        w.writeUint32(new Uint32(unionStatus.size()));
        for(Uint32 key1 : unionStatus.keySet()) {
            w.writeUint32(key1);
            Map<Uint32, Uint32> unionSet = unionStatus.get(key1);
            w.writeUint32(new Uint32(unionSet.size()));
            for(Uint32 key2 : unionSet.keySet()) {
                w.writeUint32(key2);
                w.writeUint32(unionSet.get(key2));
            }
        }
        ProtoWriteHelper.writeStringMap(w, extend);
        out.setBytes(w.toBytes());
    }
    @Override
    public final void unmarshal(ProtoPacket out) {
        ProtoReader w = new ProtoReader(out.getBytes());
        result = w.readUint32();
        uid = w.readUint32();
        ProtoReadHelper.readUint32List(w, currentUnionIds);
        Uint32 unionSetSize = w.readUint32();
        // The loop count comes from the packet, and each union's inner section is handed to
        // readUint32Map.
        for(int i = 0; i < unionSetSize.intValue() ; i++) {
            Uint32 key1 = w.readUint32();
            HashMap<Uint32, Uint32> unionSet = new HashMap<Uint32, Uint32>();
            ProtoReadHelper.readUint32Map(w, unionSet);
            // Entries are put into the existing map, so a union id already present is replaced.
            unionStatus.put(key1, unionSet);
        }
        ProtoReadHelper.readStringMap(w, extend);
    }

    @Override
    public String toString() {
        return "UnionEffectsStatusMobRsp{" +
                "result=" + result +
                ", uid=" + uid +
                ", currentUnionIds=" + currentUnionIds +
                ", unionStatus=" + unionStatus +
                ", extend=" + extend +
                '}';
    }
}
