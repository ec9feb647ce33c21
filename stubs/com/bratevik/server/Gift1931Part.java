// Stand-in for the girl-group (1931) ent services (3400 and 3410), answering from
// stubs/data/server/gift1931.json, which the requests change in memory: the group's room (10300,
// channel type 33554452, added to the channel server's rooms), the gift config (its version and the
// URL of the gifts file, served over HTTP from the same data), a sent gift that takes its price
// times the amount from the sender's Y-coin balance in gift.json (too low: result 2, nothing taken)
// and comes back to the room as a gift broadcast (above "confirmAbove" only after the sender's money
// confirm; choice 2 stops the confirms for him), a like of the girl on the top mic that adds to her
// popularity (each user has "likesPerDay") and is broadcast as the new ranking, and the ranking.
package com.bratevik.server;

import com.garvato.core.sharpgirl.protocol.GetGiftConfigReq;
import com.garvato.core.sharpgirl.protocol.GetGiftConfigRsp;
import com.garvato.core.sharpgirl.protocol.MoneyConfirmReq;
import com.garvato.core.sharpgirl.protocol.MoneyConfirmRsp;
import com.garvato.core.sharpgirl.protocol.RenQiRankBroadcast;
import com.garvato.core.sharpgirl.protocol.RenQiRankReq;
import com.garvato.core.sharpgirl.protocol.RenQiRankRsp;
import com.garvato.core.sharpgirl.protocol.Rsp1931SendGift;
import com.garvato.core.sharpgirl.protocol.Rsp1931Zan;
import com.garvato.core.sharpgirl.protocol.RspSendGiftBroadcast;
import com.garvato.core.sharpgirl.protocol.SendGiftReq;
import com.garvato.core.sharpgirl.protocol.ZanReq;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Gift1931Part implements Server.Part {
    private Server server;

    @Override
    public void register(final Server server) {
        this.server = server;
        server.data("channel").getAsJsonArray("channels").add(data().get("channel"));
        // GetGiftConfigReq: extendInfo. Answer: version, configUrl, extendInfo.
        EntPart.on(GetGiftConfigReq.class, request -> EntPart.send(GetGiftConfigRsp.class, new Pack()
                .push(data().get("version").getAsString()).push(data().get("configUrl").getAsString())
                .push(new HashMap<String, String>())));
        // SendGiftReq: type, num, fromId, toId, channelId, fromName, toName, isFree, extendInfo.
        // A gift above "confirmAbove" waits for the sender's money confirm, unless he asked not to
        // be asked again.
        EntPart.on(SendGiftReq.class, request -> {
            long type = request.popUint32().longValue();
            long num = request.popUint32().longValue();
            long from = request.popUint32().longValue();
            long to = request.popUint32().longValue();
            request.popUint32();
            String fromName = request.popString();
            String toName = request.popString();
            JsonObject gift = gift(type);
            if (gift != null && num > 0 && server.channel != null && balance(from) >= gift.get("price").getAsLong() * num
                    && gift.get("price").getAsLong() * num > data().get("confirmAbove").getAsLong()
                    && !data().getAsJsonObject("noConfirm").has(String.valueOf(from))) {
                JsonObject pending = data().getAsJsonObject("pending");
                String orderId = "order1931-" + (pending.size() + 1);
                JsonObject order = new JsonObject();
                order.addProperty("type", type);
                order.addProperty("num", num);
                order.addProperty("from", from);
                order.addProperty("to", to);
                order.addProperty("fromName", fromName);
                order.addProperty("toName", toName);
                pending.add(orderId, order);
                // MoneyConfirmReq: orderId, uid, moneyType, money, notifyText, confirmUrl, appData.
                EntPart.send(MoneyConfirmReq.class, new Pack().push(orderId).push(new Uint32(from)).push(new Uint32(1))
                        .push(new Uint32(gift.get("price").getAsLong() * num)).push(data().get("confirmText").getAsString())
                        .push("").push(new byte[0]));
                return;
            }
            send(type, num, from, to, fromName, toName);
        });
        // MoneyConfirmRsp: uid, choice (1 pay, 2 pay and ask no more, 3 cancel), orderId, srcIp,
        // appData. A cancelled order is dropped and nothing is taken.
        EntPart.on(MoneyConfirmRsp.class, request -> {
            long uid = request.popUint32().longValue();
            int choice = request.popUint32().intValue();
            JsonElement order = data().getAsJsonObject("pending").remove(request.popString());
            if (order != null && choice != 3) {
                if (choice == 2) {
                    data().getAsJsonObject("noConfirm").addProperty(String.valueOf(uid), true);
                }
                JsonObject o = order.getAsJsonObject();
                send(o.get("type").getAsLong(), o.get("num").getAsLong(), o.get("from").getAsLong(),
                        o.get("to").getAsLong(), o.get("fromName").getAsString(), o.get("toName").getAsString());
            }
        });
        // ZanReq: num, extendInfo. Answer: result (1: no likes left), likes left, extras.
        EntPart.on(ZanReq.class, request -> {
            long num = request.popUint32().longValue();
            String uid = String.valueOf(server.uid());
            JsonObject likes = data().getAsJsonObject("likes");
            long left = data().get("likesPerDay").getAsLong() - (likes.has(uid) ? likes.get(uid).getAsLong() : 0);
            int result = num <= 0 || num > left || server.channel == null ? 1 : 0;
            if (result == 0) {
                left -= num;
                likes.addProperty(uid, data().get("likesPerDay").getAsLong() - left);
                long girl = server.channel.getAsJsonArray("micQueue").get(0).getAsLong();
                for (JsonElement item : data().getAsJsonArray("rank")) {
                    JsonObject entry = item.getAsJsonObject();
                    if (entry.get("uid").getAsLong() == girl) {
                        entry.addProperty("renqi", entry.get("renqi").getAsLong() + num);
                    }
                }
            }
            EntPart.send(Rsp1931Zan.class, new Pack().push(new Uint32(result)).push(new Uint32(left))
                    .push(new HashMap<String, String>()));
            if (result == 0) {
                EntPart.send(RenQiRankBroadcast.class, rank());
            }
        });
        // RenQiRankReq: extendInfo. Answer: the ranking (uid, renqi, extendInfo), extendInfo.
        EntPart.on(RenQiRankReq.class, request -> EntPart.send(RenQiRankRsp.class, rank()));
    }

    private JsonObject data() {
        return server.data("gift1931");
    }

    private long balance(long uid) {
        JsonObject balances = server.data("gift").getAsJsonObject("balances");
        return balances.has(String.valueOf(uid)) ? balances.get(String.valueOf(uid)).getAsLong() : 0;
    }

    /** Answer: result, free gifts left, type, extras {gift_num}; a sent gift goes to the room as its broadcast. */
    private void send(long type, long num, long from, long to, String fromName, String toName) {
        JsonObject gift = gift(type);
        long balance = balance(from);
        int result = gift == null ? 3 : server.channel == null ? 4 : num <= 0 ? 5
                : balance < gift.get("price").getAsLong() * num ? 2 : 0;
        if (result == 0) {
            server.data("gift").getAsJsonObject("balances").addProperty(String.valueOf(from), balance - gift.get("price").getAsLong() * num);
        }
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("gift_num", String.valueOf(num));
        EntPart.send(Rsp1931SendGift.class, new Pack().push(new Uint16(result)).push(new Uint32(0))
                .push(new Uint32(type)).push(extras));
        if (result == 0) {
            // One PBroadCastGiftMessage: fromId, toId, fromName, toName, giftName, num, type, extendInfo.
            EntPart.send(RspSendGiftBroadcast.class, new Pack().push(new Uint32(1)).push(new Uint32(from))
                    .push(new Uint32(to)).push(fromName).push(toName).push(gift.get("name").getAsString())
                    .push(new Uint32(num)).push(new Uint32(type)).push(new HashMap<String, String>())
                    .push(new HashMap<String, String>()));
        }
    }

    private JsonObject gift(long type) {
        for (JsonElement item : data().getAsJsonObject("http").getAsJsonObject("/gift1931/config.json").getAsJsonArray("gifts")) {
            if (item.getAsJsonObject().get("giftId").getAsLong() == type) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The ranking, highest popularity first; the other fields of an entry go in its extendInfo. */
    private Pack rank() {
        List<JsonObject> entries = new ArrayList<JsonObject>();
        for (JsonElement item : data().getAsJsonArray("rank")) {
            entries.add(item.getAsJsonObject());
        }
        entries.sort((a, b) -> Long.compare(b.get("renqi").getAsLong(), a.get("renqi").getAsLong()));
        Pack out = new Pack().push(new Uint32(entries.size()));
        for (JsonObject entry : entries) {
            Map<String, String> extend = new HashMap<String, String>();
            for (Map.Entry<String, JsonElement> field : entry.entrySet()) {
                if (!field.getKey().equals("uid") && !field.getKey().equals("renqi")) {
                    extend.put(field.getKey(), field.getValue().getAsString());
                }
            }
            out.push(new Uint32(entry.get("uid").getAsLong())).push(new Uint32(entry.get("renqi").getAsLong())).push(extend);
        }
        return out.push(new HashMap<String, String>());
    }
}
