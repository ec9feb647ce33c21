// Stand-in for the subscribe service: who subscribes to (books) which anchor and who follows
// which user, from stubs/data/server/subscribe.json (with whether a user follows given users and
// how many it follows); the logged-in user's subscribes and follows change it, and a subscribe or
// its cancel sends the anchor's new fans count as a broadcast.
package com.bratevik.server;

import com.garvato.core.profile.FansNumBroadcast;
import com.garvato.core.subscribe.AttentionFriendBatchReq;
import com.garvato.core.subscribe.AttentionFriendBatchRsp;
import com.garvato.core.subscribe.AttentionFriendListReq;
import com.garvato.core.subscribe.AttentionFriendListRsp;
import com.garvato.core.subscribe.AttentionFriendReq;
import com.garvato.core.subscribe.AttentionFriendRsp;
import com.garvato.core.subscribe.BookAnchorListInfoReq;
import com.garvato.core.subscribe.BookAnchorListInfoRsp;
import com.garvato.core.subscribe.BookAnchorReq;
import com.garvato.core.subscribe.BookAnchorRsp;
import com.garvato.core.subscribe.QuerySubscribeNumReq;
import com.garvato.core.subscribe.QuerySubscribeNumRsp;
import com.garvato.core.subscribe.QuerySubscribeRsp;
import com.garvato.core.subscribe.SubscribeUidReq;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SubscribePart implements Server.Part {
    private Server server;

    @Override
    public void register(final Server server) {
        this.server = server;
        // BookAnchorReq: action (1 book, 2 cancel, 3 query), anchor, extras. BookAnchorRsp:
        // result, action, anchor, extras; result 0 is done for book and cancel, and a query
        // answers 3 when subscribed (what the client compares with). A book or cancel done also
        // sends the anchor's fans count (FansNumBroadcast).
        EntPart.on(BookAnchorReq.class, request -> {
            long action = request.popUint32().longValue();
            long anchor = request.popUint32().longValue();
            JsonArray mine = subscriptions(server.uid());
            JsonPrimitive id = new JsonPrimitive(anchor);
            long result = 0;
            if (server.account == null) {
                result = 1;
            } else if (action == 1) {
                if (!mine.contains(id)) {
                    mine.add(id);
                }
            } else if (action == 2) {
                mine.remove(id);
            } else if (action == 3) {
                result = mine.contains(id) ? 3 : 0;
            }
            Pack out = new Pack();
            out.push(new Uint32(result)).push(new Uint32(action)).push(new Uint32(anchor));
            out.push(new HashMap<String, String>());
            EntPart.send(BookAnchorRsp.class, out);
            if (result == 0 && action != 3) {
                EntPart.send(FansNumBroadcast.class, new Pack().push(new Uint32(anchor)).push(new Uint32(fans(anchor))));
            }
        });
        // BookAnchorListInfoReq: uid, offset, size, extras; one page of the uid's anchors.
        EntPart.on(BookAnchorListInfoReq.class, request -> {
            long uid = request.popUint32().longValue();
            int offset = (int) request.popUint32().longValue();
            int size = (int) request.popUint32().longValue();
            JsonArray all = subscriptions(uid);
            List<Map<Uint32, String>> page = new ArrayList<Map<Uint32, String>>();
            for (int i = offset; i < all.size() && i < offset + size; i++) {
                page.add(item(all.get(i).getAsLong()));
            }
            Pack out = new Pack();
            out.push(new Uint32(0)).push(new Uint32(uid)).push(new Uint32(offset)).push(new Uint32(page.size()));
            out.push(page);
            out.push(new Uint32(offset + size >= all.size() ? 1 : 2));
            out.push(new HashMap<String, String>());
            EntPart.send(BookAnchorListInfoRsp.class, out);
        });
        // AttentionFriendReq: action (1 follow, 2 unfollow), uid, extras. AttentionFriendRsp:
        // result (0 done, 1 without a login), action, uid, extras.
        EntPart.on(AttentionFriendReq.class, request -> {
            long action = request.popUint32().longValue();
            long uid = request.popUint32().longValue();
            JsonArray mine = list("attentions", server.uid());
            JsonPrimitive id = new JsonPrimitive(uid);
            if (server.account != null) {
                mine.remove(id);
                if (action == 1) {
                    mine.add(id);
                }
            }
            Pack out = new Pack();
            out.push(new Uint32(server.account == null ? 1 : 0)).push(new Uint32(action)).push(new Uint32(uid));
            out.push(new HashMap<String, String>());
            EntPart.send(AttentionFriendRsp.class, out);
        });
        // AttentionFriendListReq: uid, offset, size, extras; one page of the users the uid
        // follows, each as keys 1 uid, 2 name, 3 portrait index, 4 portrait url.
        EntPart.on(AttentionFriendListReq.class, request -> {
            long uid = request.popUint32().longValue();
            int offset = (int) request.popUint32().longValue();
            int size = (int) request.popUint32().longValue();
            JsonArray all = list("attentions", uid);
            List<Map<Uint32, String>> page = new ArrayList<Map<Uint32, String>>();
            for (int i = offset; i < all.size() && i < offset + size; i++) {
                Map<Uint32, String> item = new HashMap<Uint32, String>();
                JsonObject account = account(all.get(i).getAsLong());
                item.put(new Uint32(1), all.get(i).getAsString());
                item.put(new Uint32(2), account == null || !account.has("nick") ? "" : account.get("nick").getAsString());
                item.put(new Uint32(3), "0");
                item.put(new Uint32(4), "");
                page.add(item);
            }
            Pack out = new Pack();
            out.push(new Uint32(0)).push(new Uint32(uid)).push(new Uint32(offset)).push(new Uint32(page.size()));
            out.push(page);
            out.push(new Uint32(offset + size >= all.size() ? 1 : 2));
            out.push(new HashMap<String, String>());
            EntPart.send(AttentionFriendListRsp.class, out);
        });
        // AttentionFriendBatchReq (217): uid, the uids to check, extras. AttentionFriendBatchRsp:
        // result, uid, each checked uid with 1 if uid follows it (else 0), extras.
        EntPart.on(AttentionFriendBatchReq.class, request -> {
            long uid = request.popUint32().longValue();
            JsonArray follows = list("attentions", uid);
            Map<Uint32, Uint32> checked = new HashMap<Uint32, Uint32>();
            for (Uint32 other : request.popList(new ArrayList<Uint32>(), Uint32.class)) {
                checked.put(other, new Uint32(follows.contains(new JsonPrimitive(other.longValue())) ? 1 : 0));
            }
            Pack out = new Pack();
            out.push(new Uint32(0)).push(new Uint32(uid)).push(checked).push(new HashMap<String, String>());
            EntPart.send(AttentionFriendBatchRsp.class, out);
        });
        // QuerySubscribeNumReq (215): uid, extras. QuerySubscribeRsp (216): the asker, then the uid
        // asked about (the client reads it as "offset") and the number of users it follows, extras.
        EntPart.on(QuerySubscribeNumReq.class, request -> {
            long uid = request.popUint32().longValue();
            Pack out = new Pack();
            out.push(new Uint32(server.uid())).push(new Uint32(uid)).push(new Uint32(list("attentions", uid).size()));
            out.push(new HashMap<String, String>());
            EntPart.send(QuerySubscribeRsp.class, out);
        });
        // SubscribeUidReq: uid, extras; answered with the number of anchors the uid subscribes to.
        EntPart.on(SubscribeUidReq.class, request -> {
            long uid = request.popUint32().longValue();
            Pack out = new Pack();
            out.push(new Uint32(0)).push(new Uint32(uid)).push(new Uint32(subscriptions(uid).size()));
            out.push(new HashMap<String, String>());
            EntPart.send(QuerySubscribeNumRsp.class, out);
        });
    }

    private JsonArray subscriptions(long uid) {
        return list("subscriptions", uid);
    }

    private JsonObject account(long uid) {
        for (JsonElement item : server.data("login").getAsJsonArray("accounts")) {
            if (item.getAsJsonObject().get("uid").getAsLong() == uid) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray list(String name, long uid) {
        JsonObject all = server.data("subscribe").getAsJsonObject(name);
        if (!all.has(String.valueOf(uid))) {
            all.add(String.valueOf(uid), new JsonArray());
        }
        return all.getAsJsonArray(String.valueOf(uid));
    }

    private int fans(long anchor) {
        int count = 0;
        for (Map.Entry<String, JsonElement> entry : server.data("subscribe").getAsJsonObject("subscriptions").entrySet()) {
            count += entry.getValue().getAsJsonArray().contains(new JsonPrimitive(anchor)) ? 1 : 0;
        }
        return count;
    }

    /** An anchor as the list's item keys: 1 uid, 6 live (1), 7 sid, 8 sub sid, 9 fans, 10 nick, 12 face. */
    private Map<Uint32, String> item(long anchor) {
        JsonObject info = server.data("subscribe").getAsJsonObject("anchors").getAsJsonObject(String.valueOf(anchor));
        Map<Uint32, String> item = new HashMap<Uint32, String>();
        item.put(new Uint32(1), String.valueOf(anchor));
        item.put(new Uint32(9), String.valueOf(fans(anchor)));
        if (info != null) {
            item.put(new Uint32(6), info.get("live").getAsString());
            item.put(new Uint32(7), info.get("sid").getAsString());
            item.put(new Uint32(8), info.get("subSid").getAsString());
            item.put(new Uint32(10), info.get("nick").getAsString());
            item.put(new Uint32(12), info.get("faceUrl").getAsString());
        }
        return item;
    }
}
