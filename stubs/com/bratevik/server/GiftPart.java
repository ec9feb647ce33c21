// Stand-in for the gift (3100), flower (3111) and pay (3117) ent services and the pay gateway's
// pages, answering from stubs/data/server/gift.json, which the requests change in memory: a paid
// gift takes its price times the amount from the sender's Y-coin balance (too low a balance is
// answered with NOT_SUFFICIENT_FUNDS and nothing is taken; above confirmAbove the sender confirms
// first, with MoneyConfirmReq/Rsp; a sent one is broadcast to the room with its float effect, whose combo counts the sender's
// consecutive sends of that gift), a free gift or a flower takes one of the sender's, flowers refill by incNum every incSecs
// while below max (at most perDay a day: dateincr), and the gateway's balance page reads the same balance. The gateway's top-up page
// answers pending and its order query answers unpaid (the purchase checks stay in force); only a
// test may call setPaid to let orders be paid, which then adds the order's amount to the balance.
package com.bratevik.server;

import com.garvato.core.flower.FlowerInfoReq;
import com.garvato.core.flower.FlowerInfoRsp;
import com.garvato.core.flower.FlowerSendReq;
import com.garvato.core.flower.FlowerSendRsp;
import com.garvato.core.gift.ComboFloatEffectsNotify;
import com.garvato.core.gift.FreeGiftSendResult;
import com.garvato.core.gift.GiftConfigReq;
import com.garvato.core.gift.GiftConfigRsp;
import com.garvato.core.gift.GiftErrorCode;
import com.garvato.core.gift.GiftUnionEffectNotify;
import com.garvato.core.gift.InviteSongComboGiftRequest;
import com.garvato.core.gift.InviteSongComboGiftResponse;
import com.garvato.core.gift.MobFreePropsReq;
import com.garvato.core.gift.MoneyConfirmReq;
import com.garvato.core.gift.MoneyConfirmRsp;
import com.garvato.core.gift.PaidGiftBroadcastMerge;
import com.garvato.core.gift.MobFreePropsRsp;
import com.garvato.core.gift.SendFreeGiftRequest;
import com.garvato.core.gift.SendGiftRequest;
import com.garvato.core.pay.PayProtoRequest;
import com.garvato.core.pay.PayProtoResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint8;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every handler reads and writes one JsonObject, server.data("gift"), in place, so balances,
 * pending confirms, orders, flower counters, free props and combo streaks carry over between
 * requests until that object is replaced. child() adds any missing sub-object, so an unknown uid
 * starts from an empty record, and num() reads an absent number as 0. register must run before any
 * handler or helper, because data() goes through the server it stores; it also clears the static
 * paid flag. Confirm and order ids are numbered from the current size of their map, and flower
 * state is brought up to date only when flowers() is called on an info or send request.
 */
public final class GiftPart implements Server.Part {
    private static boolean paid;
    private Server server;

    /** Only for tests: lets the gateway's orders be paid (false again after Server.reset()). */
    public static void setPaid(boolean value) {
        paid = value;
    }

    @Override
    public void register(final Server server) {
        this.server = server;
        paid = false;
        // GiftConfigReq: extendInfo. Answer: configs ("109" = the props XML), extendInfo.
        EntPart.on(GiftConfigReq.class, request -> {
            Map<String, String> configs = new HashMap<String, String>();
            configs.put("109", data().get("props").getAsString());
            EntPart.send(GiftConfigRsp.class, new Pack().push(configs).push(new HashMap<String, String>()));
        });
        // SendGiftRequest: propsId, count, fromUid, toUid, sid, fromNick, message, extendInfo.
        EntPart.on(SendGiftRequest.class, request -> {
            int propsId = request.popUint32().intValue();
            int count = request.popUint32().intValue();
            long from = request.popUint32().longValue();
            long to = request.popUint32().longValue();
            request.popUint32();
            String nick = request.popString();
            long price = price(propsId);
            // Above "confirmAbove" (hundredths of a Y coin) the sender confirms first, unless he
            // turned the confirm off (choice 3); the order waits under its id.
            if (price > 0 && count > 0 && price * count > data().get("confirmAbove").getAsLong()
                    && !child(data(), "noConfirm").has(String.valueOf(from))) {
                String orderId = "confirm" + (child(data(), "pending").size() + 1);
                JsonObject order = new JsonObject();
                order.addProperty("propsId", propsId);
                order.addProperty("count", count);
                order.addProperty("from", from);
                order.addProperty("to", to);
                order.addProperty("nick", nick);
                child(data(), "pending").add(orderId, order);
                Map<String, String> extend = new HashMap<String, String>();
                extend.put("gift_type", String.valueOf(propsId));
                extend.put("gift_num", String.valueOf(count));
                EntPart.send(MoneyConfirmReq.class, new Pack().push(orderId).push(new Uint32(from)).push(new Uint32(1))
                        .push(new Uint32(price * count)).push("").push("").push(new byte[0]).push(extend));
                return;
            }
            sendPaid(propsId, count, from, to, nick);
        });
        // MoneyConfirmRsp: uid, choice (1 pay, 2 cancel, 3 pay and confirm no more), orderId,
        // srcIp, appData, extendInfo. A cancelled order is dropped and nothing is taken.
        EntPart.on(MoneyConfirmRsp.class, request -> {
            long uid = request.popUint32().longValue();
            int choice = request.popUint32().intValue();
            JsonElement order = child(data(), "pending").remove(request.popString());
            if (order != null && choice != 2) {
                if (choice == 3) {
                    child(data(), "noConfirm").addProperty(String.valueOf(uid), true);
                }
                JsonObject o = order.getAsJsonObject();
                sendPaid(o.get("propsId").getAsInt(), o.get("count").getAsInt(), o.get("from").getAsLong(),
                        o.get("to").getAsLong(), o.get("nick").getAsString());
            }
        });
        // InviteSongComboGiftRequest: fromUid, toUid, sid, fromNick, message, detailInfo, extendInfo.
        // The song-invite combo gift costs "songComboPrice" from the sender's balance (too low:
        // result 2, nothing taken); when sent, the room gets its union effect marked
        // xiaoMiComboGift.
        EntPart.on(InviteSongComboGiftRequest.class, request -> {
            long from = request.popUint32().longValue();
            long to = request.popUint32().longValue();
            long sid = request.popUint32().longValue();
            String nick = request.popString();
            long price = data().get("songComboPrice").getAsLong();
            int result = balance(from) < price ? GiftErrorCode.NOT_SUFFICIENT_FUNDS : GiftErrorCode.SUCCESS;
            if (result == GiftErrorCode.SUCCESS) {
                setBalance(from, balance(from) - price);
            }
            EntPart.send(InviteSongComboGiftResponse.class, new Pack().push(new Uint16(result))
                    .push(new HashMap<String, String>()).push(new HashMap<String, String>()));
            if (result == GiftErrorCode.SUCCESS) {
                Map<String, String> effect = new HashMap<String, String>();
                effect.put("xiaoMiComboGift", "1");
                EntPart.send(GiftUnionEffectNotify.class, new Pack().push(new Uint32(sid)).push(new Uint32(sid))
                        .push(new Uint32(from)).push(new Uint32(to)).push(new Uint32(1)).push(nick).push("")
                        .push(effect));
            }
        });
        // MobFreePropsReq: flag, extendInfo. Answer: flag, owned free props, props to get,
        // countdowns (seconds per gift), extra data.
        EntPart.on(MobFreePropsReq.class, request -> {
            EntPart.send(MobFreePropsRsp.class, new Pack().push(new Uint32(0)).push(freeProps(server.uid()))
                    .push(new HashMap<String, String>()).push(strings(data().getAsJsonObject("countDown")))
                    .push(new HashMap<String, String>()));
        });
        // SendFreeGiftRequest: as SendGiftRequest. Answer: result, propsId, count, the props left, extendInfo.
        EntPart.on(SendFreeGiftRequest.class, request -> {
            int propsId = request.popUint32().intValue();
            int count = request.popUint32().intValue();
            long from = request.popUint32().longValue();
            JsonObject owned = child(child(data(), "freeProps"), String.valueOf(from));
            int left = owned.has(String.valueOf(propsId)) ? owned.get(String.valueOf(propsId)).getAsInt() : 0;
            int result = count <= 0 || left < count ? GiftErrorCode.FREE_GIFT_NOT_ENOUGH : FreeGiftSendResult.SUCCESS;
            if (result == FreeGiftSendResult.SUCCESS) {
                owned.addProperty(String.valueOf(propsId), left - count);
            }
            EntPart.send(FreeGiftSendResult.class, new Pack().push(new Uint32(result)).push(new Uint32(propsId))
                    .push(new Uint32(count)).push(freeProps(from)).push(new HashMap<String, String>()));
        });
        // FlowerInfoReq: extendInfo. Answer: result, max, refill seconds, refill count, owned,
        // seconds of the running refill already passed, extendInfo (dateincr: flowers refilled today).
        EntPart.on(FlowerInfoReq.class, request -> {
            JsonObject flower = data().getAsJsonObject("flower");
            JsonObject mine = flowers(server.uid());
            EntPart.send(FlowerInfoRsp.class, new Pack().push(new Uint32(0)).push(new Uint32(flower.get("max").getAsLong()))
                    .push(new Uint32(flower.get("incSecs").getAsLong())).push(new Uint32(flower.get("incNum").getAsLong()))
                    .push(new Uint32(mine.get("owned").getAsLong())).push(new Uint32(passed(mine)))
                    .push(dateincr(mine)));
        });
        // FlowerSendReq: count, toUid, extendInfo. Answer: result, sent, owned, seconds of the running
        // refill already passed, toUid, extendInfo.
        EntPart.on(FlowerSendReq.class, request -> {
            int count = request.popUint32().intValue();
            long to = request.popUint32().longValue();
            JsonObject mine = flowers(server.uid());
            int owned = mine.get("owned").getAsInt();
            int result = count <= 0 || owned < count ? 1 : 0;
            if (result == 0) {
                owned -= count;
                mine.addProperty("owned", owned);
            }
            EntPart.send(FlowerSendRsp.class, new Pack().push(new Uint32(result)).push(new Uint32(result == 0 ? count : 0))
                    .push(new Uint32(owned)).push(new Uint32(passed(mine)))
                    .push(new Uint32(to)).push(dateincr(mine)));
        });
        // PayProtoRequest: sequence, platform, extra. Answer: result, appId, platform, token, and
        // items {1: currency, 2: amount}; currency "9" is the red diamonds.
        EntPart.on(PayProtoRequest.class, request -> {
            List<Map<Uint32, String>> items = new ArrayList<Map<Uint32, String>>();
            Map<Uint32, String> item = new HashMap<Uint32, String>();
            item.put(new Uint32(1), "9");
            item.put(new Uint32(2), String.valueOf(num(child(data(), "redDiamonds"), String.valueOf(server.uid()))));
            items.add(item);
            EntPart.send(PayProtoResponse.class, new Pack().push(new Uint32(0)).push(new Uint32(0)).push(new Uint8(0))
                    .push("").push(items));
        });
        // The pay gateway: data={json} pages, as PayUtils builds and parses them.
        server.http("/ut/yb/balance/query.do", params -> {
            long uid = Long.parseLong(field(params.get("data"), "yyuid"));
            return page("{\"yyuid\":" + uid + ",\"balance\":" + balance(uid) / 100.0 + ",\"statusCode\":\"CODE_SUCCESS\",\"statusMsg\":\"\"}");
        });
        server.http("/ut/wap/recharge.do", params -> {
            String data = params.get("data");
            JsonObject orders = child(data(), "orders");
            String orderId = "order" + (orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("uid", Long.parseLong(field(data, "yyuid")));
            order.addProperty("amount", Double.parseDouble(field(data, "payAmount")));
            orders.add(orderId, order);
            return page("{\"orderId\":\"" + orderId + "\",\"payUrl\":\"http://pay.example/checkout?order=" + orderId
                    + "\",\"statusCode\":\"CODE_PENDING\",\"statusMsg\":\"\"}");
        });
        // The vendor-pay order page (ApiUrls.standardPay): data is the PayData JSON; the answer's
        // payGateResp carries the order for the vendor SDK. A paid order (setPaid) is credited to
        // the red diamonds (thousandths of a yuan) at once.
        server.http("/deposit/standardPay.action", params -> {
            JsonObject payData = com.google.gson.JsonParser.parseString(params.get("data")).getAsJsonObject();
            long uid = Long.parseLong(field(payData.get("userId").getAsString(), "yyuid"));
            double amount = Double.parseDouble(payData.get("amount").getAsString());
            JsonObject orders = child(data(), "orders");
            String orderId = "order" + (orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("uid", uid);
            order.addProperty("amount", amount);
            orders.add(orderId, order);
            if (paid) {
                order.addProperty("paid", true);
                JsonObject diamonds = child(data(), "redDiamonds");
                diamonds.addProperty(String.valueOf(uid), num(diamonds, String.valueOf(uid)) + Math.round(amount * 1000));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("result", 200);
            answer.addProperty("payGateResp", "data={\"payUrl\":\"{\\\"mOutOrderNo\\\":\\\"" + orderId
                    + "\\\",\\\"mSubmitTime\\\":\\\"20260101120000\\\"}\",\"amount\":" + Math.round(amount) + "}");
            return answer;
        });
        server.http("/ut/wap/query.do", params -> {
            String orderId = field(params.get("data"), "orderId");
            JsonObject order = child(data(), "orders").getAsJsonObject(orderId);
            String status = "CODE_FAILURE";
            if (order != null && paid) {
                if (!order.has("paid")) {
                    order.addProperty("paid", true);
                    long uid = order.get("uid").getAsLong();
                    setBalance(uid, balance(uid) + Math.round(order.get("amount").getAsDouble() * 100));
                }
                status = "CODE_SUCCESS";
            }
            return page("{\"orderId\":\"" + orderId + "\",\"statusCode\":\"" + status + "\",\"statusMsg\":\"\"}");
        });
    }

    private JsonObject data() {
        return server.data("gift");
    }

    /**
     * A paid gift: its price times the amount from the sender's balance, answered with the result;
     * a sent gift goes to the room as a paid-gift broadcast (its banners and chat line).
     */
    private void sendPaid(int propsId, int count, long from, long to, String nick) {
        long price = price(propsId);
        int result;
        if (price < 0) {
            result = GiftErrorCode.GIFT_NOT_FOUND;
        } else if (count <= 0) {
            result = GiftErrorCode.INVALID_AMOUNT;
        } else if (balance(from) < price * count) {
            result = GiftErrorCode.NOT_SUFFICIENT_FUNDS;
        } else {
            setBalance(from, balance(from) - price * count);
            result = GiftErrorCode.SUCCESS;
        }
        EntPart.send(GiftErrorCode.class, new Pack().push(new Uint16(result)).push(new Uint32(propsId))
                .push(new Uint32(count)).push(new HashMap<String, String>()));
        if (result == GiftErrorCode.SUCCESS && server.channel != null) {
            String toName = "";
            for (JsonElement user : server.channel.getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("uid").getAsLong() == to) {
                    toName = user.getAsJsonObject().get("nick").getAsString();
                }
            }
            // PaidGiftBroadcastMerge: one PaidGiftBroadcastSingle (propsType, count, fromUid,
            // toUid, fromName, toName, extendInfo), then extendInfo.
            EntPart.send(PaidGiftBroadcastMerge.class, new Pack().push(new Uint32(1)).push(new Uint32(propsId))
                    .push(new Uint32(count)).push(new Uint32(from)).push(new Uint32(to)).push(nick).push(toName)
                    .push(new HashMap<String, String>()).push(new HashMap<String, String>()));
            // ComboFloatEffectsNotify (the gift's float effect in the room): topch, subch, fromUid,
            // toUid, fromName, toName, propsType, count, effectLevel, showEffect, combo, nextCombo,
            // extendInfo.
            // combo counts the sender's consecutive sends of this gift (another gift starts again at 1).
            long sid = server.channel.get("topSid").getAsLong();
            JsonObject last = child(child(data(), "combos"), String.valueOf(from));
            int combo = last.has("propsId") && last.get("propsId").getAsInt() == propsId ? last.get("combo").getAsInt() + 1 : 1;
            last.addProperty("propsId", propsId);
            last.addProperty("combo", combo);
            EntPart.send(ComboFloatEffectsNotify.class, new Pack().push(new Uint32(sid)).push(new Uint32(server.subSid))
                    .push(new Uint32(from)).push(new Uint32(to)).push(nick).push(toName).push(new Uint32(propsId))
                    .push(new Uint32(count)).push(new Uint32(1)).push(new Uint32(1)).push(new Uint32(combo))
                    .push(new Uint32(combo + 1)).push(new HashMap<String, String>()));
        }
    }

    /** Price of a paid gift (hundredths of a Y coin) from the props XML; -1 for unknown gifts. */
    private long price(int propsId) {
        Matcher m = Pattern.compile("<paid type=\"" + propsId + "\"[^>]*price=\"(\\d+)\"").matcher(data().get("props").getAsString());
        return m.find() ? Long.parseLong(m.group(1)) : -1;
    }

    /** Y-coin balance in hundredths. */
    private long balance(long uid) {
        return num(child(data(), "balances"), String.valueOf(uid));
    }

    private void setBalance(long uid, long value) {
        child(data(), "balances").addProperty(String.valueOf(uid), value);
    }

    /**
     * The user's flowers, brought up to now: while below max, incNum more every incSecs since the
     * running refill began, at most perDay a day (dateincr); at max (or the day's refills used up)
     * no refill runs, and the next one begins when a flower is sent.
     */
    private JsonObject flowers(long uid) {
        JsonObject flower = data().getAsJsonObject("flower");
        JsonObject flowers = child(data(), "flowers");
        long now = System.currentTimeMillis() / 1000;
        String today = java.time.LocalDate.now().toString();
        if (!flowers.has(String.valueOf(uid))) {
            JsonObject fresh = new JsonObject();
            fresh.addProperty("owned", flower.get("start").getAsInt());
            fresh.addProperty("since", now);
            fresh.addProperty("day", today);
            fresh.addProperty("dateincr", 0);
            flowers.add(String.valueOf(uid), fresh);
        }
        JsonObject mine = flowers.getAsJsonObject(String.valueOf(uid));
        if (!today.equals(mine.get("day").getAsString())) {
            mine.addProperty("day", today);
            mine.addProperty("dateincr", 0);
        }
        int owned = mine.get("owned").getAsInt();
        int max = flower.get("max").getAsInt();
        int left = flower.get("perDay").getAsInt() - mine.get("dateincr").getAsInt();
        long since = mine.get("since").getAsLong();
        long periods = (now - since) / flower.get("incSecs").getAsLong();
        int added = (int) Math.min(periods * flower.get("incNum").getAsLong(), Math.min(max - owned, left));
        if (owned < max && left > 0 && added > 0) {
            owned += added;
            left -= added;
            mine.addProperty("owned", owned);
            mine.addProperty("dateincr", mine.get("dateincr").getAsInt() + added);
            mine.addProperty("since", since + periods * flower.get("incSecs").getAsLong());
        }
        if (owned >= max || left <= 0) {
            mine.addProperty("since", now);
        }
        return mine;
    }

    /** Seconds of the running refill already passed (0 while none runs). */
    private long passed(JsonObject mine) {
        JsonObject flower = data().getAsJsonObject("flower");
        boolean running = mine.get("owned").getAsInt() < flower.get("max").getAsInt()
                && mine.get("dateincr").getAsInt() < flower.get("perDay").getAsInt();
        return running ? System.currentTimeMillis() / 1000 - mine.get("since").getAsLong() : 0;
    }

    private static Map<String, String> dateincr(JsonObject mine) {
        Map<String, String> extend = new HashMap<String, String>();
        extend.put("dateincr", mine.get("dateincr").getAsString());
        return extend;
    }

    private Map<String, String> freeProps(long uid) {
        return strings(child(child(data(), "freeProps"), String.valueOf(uid)));
    }

    private static long num(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsLong() : 0;
    }

    private static JsonObject child(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    private static Map<String, String> strings(JsonObject object) {
        Map<String, String> map = new HashMap<String, String>();
        if (object != null) {
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return map;
    }

    /** A string field of the gateway's JSON data parameter (the pages' JSON is flat enough). */
    private static String field(String data, String name) {
        String text = data == null ? "" : URLDecoder.decode(data, StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\\\?\"" + name + "\\\\?\":\\s*\\\\?\"?([^\"\\\\,}]*)").matcher(text);
        return m.find() ? m.group(1) : "";
    }

    private static byte[] page(String json) {
        return ("data=" + json).getBytes(StandardCharsets.UTF_8);
    }
}
