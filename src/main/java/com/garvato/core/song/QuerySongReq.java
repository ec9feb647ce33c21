/*
 * Request for the song list, sent by SongCoreImpl.querySong; the reply comes back as QuerySongRes
 * and fills the song cache.
 */
package com.garvato.core.song;

import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.PacketData;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntMessage;

public class QuerySongReq implements EntMessage {
    public static final Uint32 maxType = SongServiceIds.songMaxType;
    public static final Uint32 minType = SongCommandType.querySongType;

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
        // Writes an empty Pack, so the request is identified only by its service id and URI.
        jceStruct.setBytes(new Pack().toBytes());
    }

    @Override
    public final void unmarshall(PacketData jceStruct) {
    }
}
