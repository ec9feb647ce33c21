/*
 * Wire messages of the artist panel, both on serviceId and told apart by uri 1 and 2. ConfigReq
 * pushes its fields in order and ConfigRsp pops them in order, so the order of the calls is the
 * layout and must match the server.
 */
package com.garvato.core.channel.channelartist;

import com.garvato.core.ent.protos.EntMessage;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Payload;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ent messages of the room's artist panel (service 3126). ConfigReq: anchorUid, extendInfo.
 * ConfigRsp: result, anchorUid, banners (thumb, actionUrl), artists (id, name, value, thumb,
 * actionUrl), extendInfo.
 */
public final class ChannelArtistProtocol {
    public static final Uint32 serviceId = new Uint32(3126);

    public static class ConfigReq implements EntMessage {
        public static final Uint32 uri = new Uint32(1);
        /**
         * Starts at 0 and empty so a request with nothing set still carries every field.
         */
        public Uint32 anchorUid = new Uint32(0);
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void encode(Payload out) {
            // anchorUid goes first and extendInfo second; swapping the pushes changes what the
            // server reads.
            out.setData(new Pack().push(anchorUid).push(extendInfo).toData());
        }

        @Override
        public Uint32 getServiceId() {
            return serviceId;
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }

    public static class ConfigRsp implements EntMessage {
        public static final Uint32 uri = new Uint32(2);
        public Uint32 result = new Uint32(0);
        public Uint32 anchorUid = new Uint32(0);
        public List<Map<String, String>> banners = new ArrayList<Map<String, String>>();
        public List<Map<String, String>> artists = new ArrayList<Map<String, String>>();
        public Map<String, String> extendInfo = new HashMap<String, String>();

        @Override
        public void decode(Payload in) {
            // Each pop reads the next field, so this order is the layout: result, anchorUid,
            // banners, artists, extendInfo; reordering misreads every field after the change.
            Pack pack = new Pack(in.getData());
            result = pack.popUint32();
            anchorUid = pack.popUint32();
            // Fills the list the field already holds, one map per banner with thumb and actionUrl
            // keys; artists follow in the same form with their own keys.
            pack.popMapList(banners, String.class, String.class);
            pack.popMapList(artists, String.class, String.class);
            pack.popMap(extendInfo, String.class, String.class);
        }

        @Override
        public Uint32 getServiceId() {
            return serviceId;
        }

        @Override
        public Uint32 getUri() {
            return uri;
        }
    }
}
