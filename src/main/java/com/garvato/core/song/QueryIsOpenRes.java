/*
 * Reply to QueryIsOpenReq whose body is one JSON string. unmarshall stores it in result and logs
 * it, and SongCoreImpl.onReceive parses it and reads its code and data members.
 */
package com.garvato.core.song;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

public class QueryIsOpenRes implements EntMessage {
    public static final Uint32 maxType = SongServiceIds.songMaxType;
    public static final Uint32 minType = SongCommandType.queryIsOpenResType;
    /**
     * Stays null until unmarshall runs.
     */
    public String result;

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
    }

    @Override
    public final void unmarshall(PacketData jceStruct) {
        // The whole payload is taken as one string, and nothing after it is read.
        this.result = new Unpack(jceStruct.getBytes()).popString();
        Logger2.e(this, "[dev1] result = " + this.result);
    }
}
