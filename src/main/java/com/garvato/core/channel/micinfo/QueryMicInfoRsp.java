/*
 * Decodes the mic-info query reply under service 3110 and command 251. It reads a result code, the
 * echoed channel ids and size, a list of TopMicInfo, and a string map. Each value of that map is
 * then decoded again as a NobleInfoStruct and stored under the same key in nobleInfoMap, so both
 * maps end up with the same keys. marshall writes nothing.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.MessageBuffer;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpacker;
import com.garvato.core.ent.protos.EntMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class QueryMicInfoRsp implements EntMessage {
    static public final Uint32 serviceId = MicInfoServiceId.serviceId;
    static public final Uint32 commandId = MicInfoCommandId.queryMicInfoRspId;

    public Uint32 result = new Uint32(0);
    public Uint32 topCid = new Uint32(0);
    public Uint32 subCid = new Uint32(0);
    public Uint32 size = new Uint32(0);

    public LinkedList<TopMicInfo> micQueueList = new LinkedList<TopMicInfo>();

    public Map<String, String> extendInfo = new HashMap<String, String>();

    /**
     * Filled only at the end of unmarshall, one NobleInfoStruct per extendInfo key.
     */
    public Map<String, NobleInfoStruct> nobleInfoMap = new HashMap<String, NobleInfoStruct>();

    @Override
    public Uint32 getServiceId() {
        return serviceId;
    }

    @Override
    public Uint32 getUri() {
        return commandId;
    }

    @Override
    public void marshall(MessageBuffer entPacker) {

    }

    @Override
    public void unmarshall(MessageBuffer entUnpacker) {
        // Fields are read in fixed order, four Uint32 values, then the list, then the map, and
        // this order must match the sender's layout.
        Unpacker unpacker = new Unpacker(entUnpacker.getBytes());
        result = unpacker.popUint32();
        topCid = unpacker.popUint32();
        subCid = unpacker.popUint32();
        size = unpacker.popUint32();
        UnmarshalContainer.unmarshalList(unpacker, micQueueList, TopMicInfo.class);
        UnmarshalContainer.unmarshalMapStringString(unpacker, extendInfo);
        // 每个扩展信息的值都按贵族信息结构解析
        Iterator<Map.Entry<String,String>> it = extendInfo.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String, String> entry = it.next();
            NobleInfoStruct nobleInfoStruct = new NobleInfoStruct();
            // String.getBytes() with no argument uses the platform default charset, and each value
            // gets its own Unpacker starting at its first byte.
            nobleInfoStruct.unmarshall(new Unpacker(entry.getValue().getBytes()));
            nobleInfoMap.put(entry.getKey(), nobleInfoStruct);
        }
    }

    @Override
    public String toString() {
        return "QueryMicInfoRsp{" +
                "result=" + result +
                ", topCid=" + topCid +
                ", subCid=" + subCid +
                ", size=" + size +
                ", micQueueList=" + micQueueList +
                ", extendInfo=" + extendInfo +
                ", nobleInfoStructextendInfo=" + nobleInfoMap +
                '}';
    }
}
