/*
 * Request asking the song service whether it is open. SongCoreImpl.queryIsOpen sends it, and the
 * reply arrives as QueryIsOpenRes.
 */
package com.garvato.core.song;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

public class QueryIsOpenReq implements EntMessage {
    public static final Uint32 maxType = SongServiceIds.songMaxType;
    public static final Uint32 minType = SongCommandType.queryIsOpenType;

    @Override
    public final Uint32 getServiceId() {
        return maxType;
    }

    @Override
    public final Uint32 getUri() {
        return minType;
    }

    @Override
    public final void marshall(PacketData jceStruct) {
        Pack jceOutputStream = new Pack();
        // The body is a single packed string holding a fixed JSON object, not separate fields.
        jceOutputStream.pushString("{\"isUser\":1}");
        jceStruct.setBytes(jceOutputStream.toBytes());
    }

    @Override
    public final void unmarshall(PacketData jceStruct) {
    }
}
