/*
 * Server push whose body is one JSON string. unmarshall stores and logs it, and
 * SongCoreImpl.onReceive reads fansName and songName from its data object and posts a chat line.
 */
package com.garvato.core.song;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Unpack;
import com.garvato.core.ent.protos.EntMessage;

public class SongPushNotify implements EntMessage {
    public static final Uint32 maxType = SongServiceIds.songMaxType;
    public static final Uint32 minType = SongCommandType.pushNotifyType;
    /**
     * Null until unmarshall runs.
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
        // The payload is read as a single string.
        this.result = new Unpack(jceStruct.getBytes()).popString();
        Logger2.e(this, "[dev1] result = " + this.result);
    }
}
