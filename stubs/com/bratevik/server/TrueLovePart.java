// Stand-in for the true-love (fan club) service 3140: the fans' records per anchor from
// stubs/data/server/truelove.json; a like of the logged-in fan counts in its record.
package com.bratevik.server;

import com.garvato.core.truelove.TrueLoveInfoReq;
import com.garvato.core.truelove.TrueLoveInfoRsp;
import com.garvato.core.truelove.TrueLoveLikeStatusReq;
import com.garvato.core.truelove.TrueLoveLikeStatusRsp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

final class TrueLovePart implements Server.Part {
    @Override
    public void register(final Server server) {
        // TrueLoveInfoReq: uid, type (1 info, 2 records, 3 like anchorId), anchorId, extras.
        // TrueLoveInfoRsp: result (1 without a login), type, the records (uid, zan, rank, score,
        // level, extras with expire_date), extras.
        EntPart.on(TrueLoveInfoReq.class, request -> {
            request.popUint32();
            long type = request.popUint32().longValue();
            long anchor = request.popUint32().longValue();
            JsonArray mine = fans(server).getAsJsonArray(String.valueOf(server.uid()));
            if (mine == null) {
                mine = new JsonArray();
            }
            if (type == 3) {
                for (JsonElement e : mine) {
                    JsonObject record = e.getAsJsonObject();
                    if (record.get("anchor").getAsLong() == anchor) {
                        record.addProperty("zan", record.get("zan").getAsLong() + 1);
                    }
                }
            }
            Pack out = new Pack();
            out.push(new Uint32(server.account == null ? 1 : 0)).push(new Uint32(type)).push(new Uint32(mine.size()));
            for (JsonElement e : mine) {
                JsonObject record = e.getAsJsonObject();
                out.push(new Uint32(record.get("anchor").getAsLong())).push(new Uint32(record.get("zan").getAsLong()))
                        .push(new Uint32(record.get("rank").getAsLong())).push(new Uint32(record.get("score").getAsLong()))
                        .push(new Uint32(record.get("level").getAsLong()));
                Map<String, String> extras = new HashMap<String, String>();
                extras.put("expire_date", record.get("expire_date").getAsString());
                out.push(extras);
            }
            out.push(new HashMap<String, String>());
            EntPart.send(TrueLoveInfoRsp.class, out);
        });
        // TrueLoveLikeStatusReq: uid, anchorId, extras. TrueLoveLikeStatusRsp: result, status (0
        // when the fan has a record for the anchor, else 1), the anchor's song, extras.
        EntPart.on(TrueLoveLikeStatusReq.class, request -> {
            long uid = request.popUint32().longValue();
            long anchor = request.popUint32().longValue();
            long status = 1;
            JsonArray mine = fans(server).getAsJsonArray(String.valueOf(uid));
            if (mine != null) {
                for (JsonElement e : mine) {
                    if (e.getAsJsonObject().get("anchor").getAsLong() == anchor) {
                        status = 0;
                    }
                }
            }
            JsonElement song = server.data("truelove").getAsJsonObject("songs").get(String.valueOf(anchor));
            Pack out = new Pack();
            out.push(new Uint32(0)).push(new Uint32(status)).push(new Uint32(song == null ? 0 : song.getAsLong()));
            out.push(new HashMap<String, String>());
            EntPart.send(TrueLoveLikeStatusRsp.class, out);
        });
    }

    private static JsonObject fans(Server server) {
        return server.data("truelove").getAsJsonObject("fans");
    }
}
