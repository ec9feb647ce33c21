/*
 * Wire form of one queue entry; marshall and unmarshall must keep the same field order.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Packer;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpacker;

/**
 * One user of the mic queue in QueryMicInfoRsp: uid, then nick name.
 */
public class TopMicInfo implements ProtocolData {
    /**
     * Defaults give uid 0 and an empty name, the form ChannelMicCoreImpl uses for an empty queue.
     */
    public Uint32 uid = new Uint32(0);
    public String nickName = "";

    public long getUid() {
        return uid.longValue();
    }

    public String getNickName() {
        return nickName;
    }

    @Override
    public void marshall(Packer packer) {
        packer.push(uid);
        packer.push(nickName);
    }

    @Override
    public void unmarshall(Unpacker unpacker) {
        uid = unpacker.popUint32();
        nickName = unpacker.popString();
    }
}
