// Stand-in for the mic-queue info service (ent 3110): the joined channel's mic queue with each
// user's nick from stubs/data/server/channel.json ("micQueue", "users").
package com.bratevik.server;

import com.garvato.core.channel.micinfo.QueryMicInfoReq;
import com.garvato.core.channel.micinfo.QueryMicInfoRsp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;

final class MicInfoPart implements Server.Part {
    @Override
    public void register(final Server server) {
        // QueryMicInfoReq: topCid, subCid, size. QueryMicInfoRsp: result, topCid, subCid, size,
        // the queue (uid, nick), extendInfo.
        EntPart.on(QueryMicInfoReq.class, request -> {
            JsonObject channel = server.channel;
            JsonArray queue = channel == null ? new JsonArray() : channel.getAsJsonArray("micQueue");
            Pack out = new Pack();
            out.push(new Uint32(channel == null ? 1 : 0));
            out.push(request.popUint32());
            out.push(request.popUint32());
            out.push(request.popUint32());
            out.push(new Uint32(queue.size()));
            for (JsonElement uid : queue) {
                out.push(new Uint32(uid.getAsLong()));
                out.push(nick(channel, uid.getAsInt()));
            }
            out.push(new HashMap<String, String>());
            EntPart.send(QueryMicInfoRsp.class, out);
        });
    }

    private static String nick(JsonObject channel, int uid) {
        for (JsonElement user : channel.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("uid").getAsInt() == uid) {
                return user.getAsJsonObject().get("nick").getAsString();
            }
        }
        return "";
    }
}
