/*
 * Holds a decode-only map from Uint32 keys to strings, filled by unmarshall from an Unpacker;
 * QueryMicInfoRsp builds one of these for each extendInfo entry it reads.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Packer;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpacker;

import java.util.HashMap;
import java.util.Map;

final public class NobleInfoStruct implements ProtocolData {
    /**
     * Starts empty; within this class only unmarshall adds entries to it.
     */
    public Map<Uint32,String> nobleInfoMap = new HashMap<Uint32, String>();


    /**
     * Writes nothing into the packer, so this struct is only ever read from bytes, never sent.
     */
    @Override
    public void marshall(Packer entPacker) {
    }

    @Override
    public void unmarshall(Unpacker entUnpacker) {
        UnmarshalContainer.unmarshalMapUint32String(entUnpacker,nobleInfoMap);
    }

    @Override
    public String toString() {
        return "NobleInfoStruct{" +
                "nobleInfoStructMap=" + nobleInfoMap +
                '}';
    }
}
