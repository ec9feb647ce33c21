// Stand-in for the room's extra ent services: hearts and intimacy (1102), revenue panels (2013),
// the contribution ranking (3125), the artist panel (3126), fans' sign-in and the anchor page
// (3127) and the noble services (3110, 3116, 2101), answering from stubs/data/server/room2.json,
// which the requests change in memory (a sent heart is taken from the fan's hearts and added to the
// intimacy; a sign-in is counted; a shout uses one of the noble's shouts and is broadcast). Also the
// 1931 works HTTP pages (videos, love counts, love +1) and the noble chat-face config (raw XML of
// "nobleFaces" and "nobleFaceRates") with each face's PNG and GIF.
package com.bratevik.server;

import com.garvato.core.artist.AnchorSignRecord;
import com.garvato.core.artist.ArtistProtocol;
import com.garvato.core.artist.ArtistSignInfo;
import com.garvato.core.channel.channelartist.ChannelArtistProtocol;
import com.garvato.core.channel.heart.QueryAnchorPriceReq;
import com.garvato.core.channel.heart.QueryAnchorPriceRsp;
import com.garvato.core.channel.heart.QueryIntimacyInfoReq;
import com.garvato.core.channel.heart.QueryIntimacyInfoRsp;
import com.garvato.core.channel.heart.QueryUserInfoReq;
import com.garvato.core.channel.heart.QueryUserInfoRsp;
import com.garvato.core.channel.heart.SendHeartReq;
import com.garvato.core.channel.heart.SendHeartRsp;
import com.garvato.core.channel.revenue.IsChannelRevenueActShowReq;
import com.garvato.core.channel.revenue.QueryRevenueInfoRsp;
import com.garvato.core.channel.revenue.WebToServerReq;
import com.garvato.core.channel.revenue.WebToServerRsp;
import com.garvato.core.channel.richesttop.RichestTopProtocol;
import com.garvato.core.noble.AddChannelNotifyRsp;
import com.garvato.core.noble.NobleActLightReq;
import com.garvato.core.noble.NobleBatchReq;
import com.garvato.core.noble.NobleBatchRsp;
import com.garvato.core.noble.NobleDetailRsp;
import com.garvato.core.noble.NobleEntryNotice;
import com.garvato.core.noble.NobleExtraInfoReq;
import com.garvato.core.noble.NobleFlashLightRsp;
import com.garvato.core.noble.NobleGrowthListRsp;
import com.garvato.core.noble.NobleGrowupCardReq;
import com.garvato.core.noble.NobleGrowupCardRsp;
import com.garvato.core.noble.NobleOpenReq;
import com.garvato.core.noble.NobleQueryReq;
import com.garvato.core.noble.NobleStatusRsp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RoomExtrasPart implements Server.Part {
    private Server server;

    @Override
    public void register(final Server server) {
        this.server = server;
        registerHearts();
        registerRevenue();
        registerRanking();
        registerArtist();
        registerNoble();
        registerWorks();
        registerNobleFaces();
    }

    private JsonObject data() {
        return server.data("room2");
    }

    /** The anchor of the joined room: the first on the mic, else the owner (0 outside a room). */
    private long anchor() {
        JsonObject channel = server.channel;
        if (channel == null) {
            return 0;
        }
        JsonArray queue = channel.getAsJsonArray("micQueue");
        return queue.size() > 0 ? queue.get(0).getAsLong() : channel.get("owner").getAsLong();
    }

    private long topSid() {
        return server.channel == null ? 0 : server.channel.get("topSid").getAsLong();
    }

    private static JsonObject child(JsonObject parent, String key) {
        if (!parent.has(key)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static int num(JsonObject object, String key, int otherwise) {
        return object != null && object.has(key) ? object.get(key).getAsInt() : otherwise;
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

    private static List<Map<String, String>> rows(JsonArray array) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        if (array != null) {
            for (JsonElement row : array) {
                list.add(strings(row.getAsJsonObject()));
            }
        }
        return list;
    }

    // ---- hearts: "hearts" (left per fan), "intimacy" ("fan:anchor" -> exp), "levels" (exp per grade)

    private int heartsLeft(long fan) {
        return num(data().getAsJsonObject("hearts"), String.valueOf(fan), num(data().getAsJsonObject("hearts"), "default", 0));
    }

    private int intimacy(long fan, long anchor) {
        return num(data().getAsJsonObject("intimacy"), fan + ":" + anchor, 0);
    }

    /** grade (from 1), exp into the grade, exp still needed for the next grade. */
    private int[] grade(int exp) {
        JsonArray levels = data().getAsJsonArray("levels");
        int grade = 1;
        int floor = 0;
        int next = levels.get(0).getAsInt();
        for (int i = 0; i < levels.size(); i++) {
            int need = levels.get(i).getAsInt();
            if (exp >= need) {
                grade = i + 2;
                floor = need;
                next = i + 1 < levels.size() ? levels.get(i + 1).getAsInt() : need;
            }
        }
        return new int[]{grade, exp - floor, Math.max(0, next - exp)};
    }

    private void registerHearts() {
        // SendHeartReq: fansUid, anchorUid, ballotCount, appData.
        EntPart.on(SendHeartReq.class, request -> {
            long fan = request.popUint32().longValue();
            long anchor = request.popUint32().longValue();
            int count = request.popUint32().intValue();
            int left = heartsLeft(fan);
            Pack out = new Pack();
            if (left < count || count <= 0) {
                out.push(new Uint32(220000)).push(new Uint32(anchor)).push(new Uint32(0)).push(new Uint32(0))
                        .push(new Uint32(0)).push(new Uint32(left)).push(new Uint32(grade(intimacy(fan, anchor))[0]))
                        .push(new HashMap<String, String>());
            } else {
                child(data(), "hearts").addProperty(String.valueOf(fan), left - count);
                int exp = intimacy(fan, anchor) + count;
                child(data(), "intimacy").addProperty(fan + ":" + anchor, exp);
                Map<String, String> appData = new HashMap<String, String>();
                appData.put("userExperience", String.valueOf(count));
                appData.put("addHeartTotal", String.valueOf(exp));
                appData.put("nowGrade", String.valueOf(grade(exp)[0]));
                appData.put("renew1931show", "0");
                out.push(new Uint32(0)).push(new Uint32(anchor)).push(new Uint32(count)).push(new Uint32(count))
                        .push(new Uint32(count)).push(new Uint32(left - count)).push(new Uint32(grade(exp)[0]))
                        .push(appData);
            }
            EntPart.send(SendHeartRsp.class, out);
        });
        // QueryIntimacyInfoReq: fansUid, anchorUid, appData. Answer: grade, exp, exp to next grade,
        // hearts left, result code, fan, anchor, exp scale, new anchor.
        EntPart.on(QueryIntimacyInfoReq.class, request -> {
            long fan = request.popUint32().longValue();
            long anchor = request.popUint32().longValue();
            int[] grade = grade(intimacy(fan, anchor));
            Pack out = new Pack().push(new Uint32(0)).push(new Uint32(grade[0])).push(new Uint32(grade[1]))
                    .push(new Uint32(grade[2])).push(new Uint32(heartsLeft(fan))).push(new Uint32(0))
                    .push(new Uint32(fan)).push(new Uint32(anchor)).push(new Uint32(100)).push(new Uint32(0));
            EntPart.send(QueryIntimacyInfoRsp.class, out);
        });
        // QueryAnchorPriceReq: anchorUid, appData. Answer: result, medals, anchorUid, the price map.
        EntPart.on(QueryAnchorPriceReq.class, request -> {
            long anchor = request.popUint32().longValue();
            JsonObject price = data().getAsJsonObject("anchorPrice").getAsJsonObject(String.valueOf(anchor));
            Pack out = new Pack().push(new Uint32(price == null ? 1 : 0)).push(new Uint32(0)).push(new Uint32(anchor))
                    .push(strings(price));
            EntPart.send(QueryAnchorPriceRsp.class, out);
        });
        // QueryUserInfoReq: uid. Answer: result, uid, ballot (the hearts used of the quota), quota,
        // grade, exp, exp to upgrade, total.
        EntPart.on(QueryUserInfoReq.class, request -> {
            long uid = request.popUint32().longValue();
            JsonObject user = data().getAsJsonObject("userLevel").getAsJsonObject(String.valueOf(uid));
            int quota = num(user, "quota", 0);
            Pack out = new Pack().push(new Uint32(user == null ? 1 : 0)).push(new Uint32(uid))
                    .push(new Uint32(Math.max(0, quota - heartsLeft(uid)))).push(new Uint32(quota))
                    .push(new Uint32(num(user, "grade", 0))).push(new Uint32(num(user, "experience", 0)))
                    .push(new Uint32(num(user, "expToUpgrade", 0))).push(new Uint32(num(user, "totalExp", 0)));
            EntPart.send(QueryUserInfoRsp.class, out);
        });
    }

    // ---- revenue panels: "revenue" per topSid {open, url, json, tagName, tagId, combo}

    private void registerRevenue() {
        // IsChannelRevenueActShowReq: params (count, then name/Uint32 pairs), extendInfo.
        EntPart.on(IsChannelRevenueActShowReq.class, request -> {
            Map<String, Uint32> params = new HashMap<String, Uint32>();
            request.popMap(params, String.class, Uint32.class);
            JsonObject act = data().getAsJsonObject("revenue").getAsJsonObject(String.valueOf(params.get("topSid")));
            Map<String, Uint32> combo = new HashMap<String, Uint32>();
            combo.put("isShowComboBar", new Uint32(num(act, "combo", 0)));
            Map<String, String> urls = new HashMap<String, String>();
            Map<String, String> tags = new HashMap<String, String>();
            if (act != null) {
                urls.put("main", act.get("url").getAsString());
                tags.put("tag_ActName", act.get("tagName").getAsString());
                tags.put("tag_ActId", act.get("tagId").getAsString());
            }
            Pack out = new Pack().push(act == null ? "" : act.get("json").getAsString())
                    .push(new Uint32(num(act, "open", 0))).push(combo).push(urls).push(tags);
            EntPart.send(QueryRevenueInfoRsp.class, out);
        });
        // WebToServerReq: jsonStr, extendInfo. The answer echoes the request under "req".
        EntPart.on(WebToServerReq.class, request -> {
            String json = request.popString();
            Map<String, String> tags = new HashMap<String, String>();
            JsonObject act = server.channel == null ? null
                    : data().getAsJsonObject("revenue").getAsJsonObject(String.valueOf(topSid()));
            if (act != null) {
                tags.put("tag_ActName", act.get("tagName").getAsString());
                tags.put("tag_ActId", act.get("tagId").getAsString());
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("result", 0);
            answer.addProperty("req", json);
            EntPart.send(WebToServerRsp.class, new Pack().push(answer.toString()).push(tags));
        });
    }

    // ---- contribution ranking: "richest" and "nobleBuyers" per topSid, "redDot"

    private void registerRanking() {
        EntPart.on(RichestTopProtocol.QueryTopReq.class, request -> {
            Uint32 top = request.popUint32();
            Uint32 sub = request.popUint32();
            JsonArray list = data().getAsJsonObject("richest").getAsJsonArray(String.valueOf(top));
            EntPart.send(RichestTopProtocol.QueryTopRsp.class, new Pack().push(new Uint32(0)).push(top).push(sub)
                    .push(rows(list)).push(new HashMap<String, String>()));
        });
        EntPart.on(RichestTopProtocol.QueryGiftReq.class, request -> {
            Uint32 top = request.popUint32();
            Uint32 sub = request.popUint32();
            JsonArray list = data().getAsJsonObject("nobleBuyers").getAsJsonArray(String.valueOf(top));
            Map<String, String> extend = new HashMap<String, String>();
            extend.put("redDot", data().has("redDot") ? data().get("redDot").getAsString() : "0");
            EntPart.send(RichestTopProtocol.QueryGiftRsp.class, new Pack().push(new Uint32(0)).push(top).push(sub)
                    .push(rows(list)).push(extend));
        });
    }

    // ---- artist panel ("artistPanel" per anchor), sign-in ("signIn" per anchor), fans, tabs

    private JsonObject signState(long anchor, long fan) {
        return child(child(child(data(), "signIn"), String.valueOf(anchor)), String.valueOf(fan));
    }

    private ArtistSignInfo signInfo(long anchor, long fan) {
        JsonObject state = signState(anchor, fan);
        JsonObject today = child(child(data(), "signToday"), String.valueOf(anchor));
        ArtistSignInfo info = new ArtistSignInfo();
        int rank = num(today, String.valueOf(fan), 0);
        info.signStatus = new Uint32(rank > 0 ? 1 : 0);
        info.todaySignRank = new Uint32(rank);
        info.serialDays = new Uint32(num(state, "serialDays", 0));
        info.signDays = new Uint32(num(state, "serialDays", 0));
        info.totalSignTimes = new Uint32(num(state, "total", 0));
        info.fansCount = new Uint32(fans(anchor).size());
        info.todayFansCount = new Uint32(today.size());
        return info;
    }

    private JsonArray fans(long anchor) {
        JsonObject all = data().getAsJsonObject("fans");
        return all.has(String.valueOf(anchor)) ? all.getAsJsonArray(String.valueOf(anchor)) : new JsonArray();
    }

    /** The anchor's fans ranked by intimacy, highest first, each with its rank as "id" ("1" the first). */
    private List<Map<String, String>> rankedFans(long anchor) {
        List<Map<String, String>> all = rows(fans(anchor));
        all.sort((a, b) -> Long.compare(Long.parseLong(b.get("qinmidu")), Long.parseLong(a.get("qinmidu"))));
        for (int i = 0; i < all.size(); i++) {
            all.get(i).put("id", String.valueOf(i + 1));
        }
        return all;
    }

    private void registerArtist() {
        EntPart.on(ChannelArtistProtocol.ConfigReq.class, request -> {
            Uint32 anchor = request.popUint32();
            JsonObject panel = data().getAsJsonObject("artistPanel").getAsJsonObject(String.valueOf(anchor));
            EntPart.send(ChannelArtistProtocol.ConfigRsp.class, new Pack().push(new Uint32(0)).push(anchor)
                    .push(rows(panel == null ? null : panel.getAsJsonArray("banners")))
                    .push(rows(panel == null ? null : panel.getAsJsonArray("artists")))
                    .push(new HashMap<String, String>()));
        });
        // SignInfoReq: reqId, uid, owner uids, extendInfo, flags. No owner: the room's anchor.
        EntPart.on(ArtistProtocol.SignInfoReq.class, request -> {
            Uint32 reqId = request.popUint32();
            long uid = request.popUint32().longValue();
            List<Uint32> owners = new ArrayList<Uint32>();
            request.popList(owners, Uint32.class);
            if (owners.isEmpty() && anchor() > 0) {
                owners.add(new Uint32(anchor()));
            }
            Map<Uint32, ArtistSignInfo> infos = new HashMap<Uint32, ArtistSignInfo>();
            for (Uint32 owner : owners) {
                infos.put(owner, signInfo(owner.longValue(), uid));
            }
            int result = owners.isEmpty() ? 1 : 0;
            List<Uint32> counts = new ArrayList<Uint32>();
            for (int i = 0; i < 5; i++) {
                counts.add(new Uint32(0));
            }
            // The fifth count: is the asker one of the owners.
            counts.set(4, new Uint32(owners.contains(new Uint32(uid)) ? 1 : 0));
            EntPart.send(ArtistProtocol.SignInfoRsp.class, new Pack().push(new Uint32(result)).push(reqId)
                    .push(new Uint32(uid)).push(owners).push("").push(counts).push(infos).push(""));
        });
        // SignReq: reqId, uid, owner (0: the room's anchor), flags, extendInfo. Signing twice a
        // day changes nothing.
        EntPart.on(ArtistProtocol.SignReq.class, request -> {
            Uint32 reqId = request.popUint32();
            long uid = request.popUint32().longValue();
            long owner = request.popUint32().longValue();
            if (owner == 0) {
                owner = anchor();
            }
            JsonObject today = child(child(data(), "signToday"), String.valueOf(owner));
            JsonObject state = signState(owner, uid);
            int experience = 0;
            if (owner > 0 && !today.has(String.valueOf(uid))) {
                today.addProperty(String.valueOf(uid), today.size() + 1);
                state.addProperty("serialDays", num(state, "serialDays", 0) + 1);
                state.addProperty("total", num(state, "total", 0) + 1);
                experience = num(data(), "signExperience", 0);
            }
            ArtistSignInfo info = signInfo(owner, uid);
            List<Uint32> values = new ArrayList<Uint32>();
            values.add(info.todaySignRank);
            values.add(info.serialDays);
            values.add(new Uint32(experience));
            values.add(info.todayFansCount);
            values.add(info.totalSignTimes);
            values.add(info.signDays);
            values.add(info.fansCount);
            EntPart.send(ArtistProtocol.SignRsp.class, new Pack().push(new Uint32(owner > 0 ? 0 : 1)).push(reqId)
                    .push(new Uint32(uid)).push(new Uint32(owner)).push(values));
        });
        // DaySignCountReq: reqId, uid (the anchor), owner uids, extendInfo.
        EntPart.on(ArtistProtocol.DaySignCountReq.class, request -> {
            Uint32 reqId = request.popUint32();
            Uint32 uid = request.popUint32();
            List<Uint32> owners = new ArrayList<Uint32>();
            request.popList(owners, Uint32.class);
            Map<Uint32, AnchorSignRecord> counts = new HashMap<Uint32, AnchorSignRecord>();
            AnchorSignRecord record = new AnchorSignRecord();
            JsonObject today = child(child(data(), "signToday"), String.valueOf(uid));
            record.dayCount = new Uint32(today.size());
            record.totalCount = new Uint32(child(child(data(), "signIn"), String.valueOf(uid)).size());
            counts.put(uid, record);
            EntPart.send(ArtistProtocol.DaySignCountRsp.class, new Pack().push(new Uint32(0)).push(reqId).push(uid)
                    .push(owners).push("").push(counts).push(""));
        });
        EntPart.on(ArtistProtocol.MyFansInfoReq.class, request -> {
            Uint32 uid = request.popUint32();
            Uint32 anchor = request.popUint32();
            Map<String, String> info = new HashMap<String, String>();
            info.put("isfans", "0");
            for (Map<String, String> fan : rankedFans(anchor.longValue())) {
                if (Long.parseLong(fan.get("uid")) == uid.longValue()) {
                    info = fan;
                    info.put("isfans", "1");
                }
            }
            EntPart.send(ArtistProtocol.MyFansInfoRsp.class, new Pack().push(new Uint32(0)).push(uid).push(anchor)
                    .push(info));
        });
        EntPart.on(ArtistProtocol.FansListReq.class, request -> {
            Uint32 anchor = request.popUint32();
            int page = request.popUint32().intValue();
            int size = request.popUint32().intValue();
            List<Map<String, String>> all = rankedFans(anchor.longValue());
            int from = Math.min(all.size(), Math.max(0, page - 1) * size);
            List<Map<String, String>> part = new ArrayList<Map<String, String>>(all.subList(from, Math.min(all.size(), from + size)));
            EntPart.send(ArtistProtocol.FansListRsp.class, new Pack().push(new Uint32(0)).push(anchor).push(part)
                    .push(new Uint32(all.size())).push(new Uint32(size)));
        });
        EntPart.on(ArtistProtocol.TabListReq.class, request -> EntPart.send(ArtistProtocol.TabListRsp.class,
                new Pack().push(new Uint32(0)).push(rows(data().getAsJsonArray("anchorTabs")))));
    }

    // ---- noble: "noble" per uid {nobleLevel, honourLevel, ..., shouts}, "nobleShoutLength"

    private JsonObject noble(long uid) {
        return data().getAsJsonObject("noble").getAsJsonObject(String.valueOf(uid));
    }

    private void registerNoble() {
        // A noble entering a room is announced to it: uid, level and the line to show.
        server.onTrigger(what -> {
            JsonObject card = noble(server.uid());
            if ("join".equals(what) && num(card, "nobleLevel", 0) > 0) {
                Map<Uint32, String> notice = new HashMap<Uint32, String>();
                notice.put(NobleEntryNotice.listUri, String.valueOf(server.uid()));
                notice.put(NobleEntryNotice.legacyUri, String.valueOf(num(card, "nobleLevel", 0)));
                String nick = card.has("extendInfo") ? card.getAsJsonObject("extendInfo").get("nick").getAsString() : "";
                notice.put(NobleEntryNotice.queryUri, nick + " 进入直播间");
                EntPart.send(NobleEntryNotice.class, new Pack().push(notice));
            }
        });
        EntPart.on(NobleBatchReq.class, request -> {
            request.popUint32();
            request.popUint32();
            List<Uint32> uids = new ArrayList<Uint32>();
            request.popList(uids, Uint32.class);
            List<Map<Uint32, String>> list = new ArrayList<Map<Uint32, String>>();
            for (Uint32 uid : uids) {
                Map<Uint32, String> row = new HashMap<Uint32, String>();
                row.put(NobleBatchRsp.flagBatch, String.valueOf(uid));
                row.put(NobleBatchRsp.flagDetail, String.valueOf(num(noble(uid.longValue()), "nobleLevel", 0)));
                row.put(NobleBatchRsp.flagPage, "");
                list.add(row);
            }
            EntPart.send(NobleBatchRsp.class, new Pack().push(new Uint32(0)).push(list).push(new HashMap<String, String>()));
        });
        // NobleGrowupCardReq: uid, extendInfo. Answer: the card's twelve numbers, then extendInfo.
        EntPart.on(NobleGrowupCardReq.class, request -> {
            long uid = request.popUint32().longValue();
            JsonObject card = noble(uid);
            Pack out = new Pack().push(new Uint32(0)).push(new Uint32(uid));
            for (String key : new String[]{"nobleLevel", "honourLevel", "curHonour", "goalHonour", "nobleEndTime",
                    "imageId", "vipType", "nobleUnvalidTime", "hasHonourCap", "levelUpgradeType"}) {
                out.push(new Uint32(num(card, key, 0)));
            }
            out.push(card == null ? new HashMap<String, String>() : strings(card.getAsJsonObject("extendInfo")));
            EntPart.send(NobleGrowupCardRsp.class, out);
        });
        // NobleActLightReq: uid, params. No flash light is on.
        EntPart.on(NobleActLightReq.class, request -> {
            Uint32 uid = request.popUint32();
            EntPart.send(NobleFlashLightRsp.class, new Pack().push(new Uint32(0)).push(uid).push(new Uint32(0))
                    .push(new Uint32(0)).push("").push("").push(new ArrayList<Map<String, String>>())
                    .push(new HashMap<String, String>()));
        });
        EntPart.on(NobleQueryReq.class, request -> {
            Uint32 uid = request.popUint32();
            request.popUint32();
            Uint32 source = request.popUint32();
            EntPart.send(AddChannelNotifyRsp.class, new Pack().push(new Uint32(0)).push(uid).push(source)
                    .push(new HashMap<String, String>()));
        });
        // NobleExtraInfoReq: params (uid, noblelevel), flags. Answer: result, uid, shouts a day,
        // shouts left, then nick_limit and chat_limit.
        EntPart.on(NobleExtraInfoReq.class, request -> {
            Map<String, String> params = new HashMap<String, String>();
            request.popMap(params, String.class, String.class);
            long uid = Long.parseLong(params.getOrDefault("uid", "0"));
            JsonObject noble = noble(uid);
            Map<String, String> extra = new HashMap<String, String>();
            extra.put("nick_limit", String.valueOf(num(data(), "nobleNickLength", 0)));
            extra.put("chat_limit", String.valueOf(num(data(), "nobleShoutLength", 0)));
            EntPart.send(NobleStatusRsp.class, new Pack().push(new Uint32(0)).push(new Uint32(uid))
                    .push(new Uint32(num(noble, "shoutsPerDay", 0))).push(new Uint32(num(noble, "shouts", 0))).push(extra));
        });
        // NobleOpenReq (a shout): nick, roomId (the uid), topCid, subCid, shortCid, openType, text,
        // params. A non-noble is refused (1, 2), no shouts left (1, 3); else it is broadcast.
        EntPart.on(NobleOpenReq.class, request -> {
            String nick = request.popString();
            long uid = request.popUint32().longValue();
            Uint32 top = request.popUint32();
            Uint32 sub = request.popUint32();
            request.popUint32();
            request.popUint32();
            String text = request.popString();
            Map<String, String> params = request.popMap(new HashMap<String, String>(), String.class, String.class);
            JsonObject noble = noble(uid);
            int level = num(noble, "nobleLevel", 0);
            int left = num(noble, "shouts", 0);
            int result = 0;
            int reason = 0;
            Map<Uint32, String> detail = new HashMap<Uint32, String>();
            if (level <= 0) {
                result = 1;
                reason = 2;
            } else if (left <= 0) {
                result = 1;
                reason = 3;
            } else {
                noble.addProperty("shouts", left - 1);
                detail.put(NobleDetailRsp.typeTwo, String.valueOf(left - 1));
            }
            EntPart.send(NobleDetailRsp.class, new Pack().push("").push(new Uint32(uid)).push(top).push(sub)
                    .push(new Uint32(0)).push(new Uint32(0)).push("").push(new HashMap<String, String>())
                    .push(new Uint32(result)).push(new Uint32(reason)).push(detail));
            if (result == 0) {
                // The shout as the room reads it: nick, room (topSid), text, the extend map (its
                // params with the noble level) as a string; title "1" for the chat, "2" the video.
                params.put("noble", String.valueOf(level));
                Map<Uint32, String> line = new HashMap<Uint32, String>();
                line.put(NobleGrowthListRsp.typeUserList, nick);
                line.put(NobleGrowthListRsp.typeRoomList, String.valueOf(top.longValue()));
                line.put(NobleGrowthListRsp.typeFrame, text);
                line.put(NobleGrowthListRsp.typeEffect, new String(new Pack().push(params).toBytes(), StandardCharsets.UTF_8));
                line.put(NobleGrowthListRsp.typeTitle, "1");
                Map<Uint32, String> onVideo = new HashMap<Uint32, String>(line);
                onVideo.put(NobleGrowthListRsp.typeTitle, "2");
                List<Map<Uint32, String>> lines = new ArrayList<Map<Uint32, String>>();
                lines.add(line);
                lines.add(onVideo);
                EntPart.send(NobleGrowthListRsp.class, new Pack().push(lines));
            }
        });
    }

    // ---- 1931 works (HTTP): "works" list, "loves" per id

    private void registerWorks() {
        server.http("/dream/web/getVideosById.action", params -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("data", data().getAsJsonArray("works"));
            return answer;
        });
        server.http("/dream/web/batchLoves.action", params -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("data", data().getAsJsonObject("loves"));
            return answer;
        });
        server.http("/dream/web/loveIncV2.action", params -> {
            JsonObject loves = data().getAsJsonObject("loves");
            String id = params.getOrDefault("id", "");
            loves.addProperty(id, num(loves, id, 0) + 1);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("result", 0);
            return answer;
        });
    }

    // ---- noble chat faces (HTTP): the config a noble's chatFaceUrl names, and its images

    private static final String FACES = "/noble/face/";
    /** A 1x1 one-frame GIF (delay 0.1 s). */
    private static final byte[] GIF = {0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xE0, 0x40, 0x7A, 0, 0, 0, 0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0,
            2, 2, 0x44, 1, 0, 0x3B};

    private void registerNobleFaces() {
        String host = "http://res.live-portal.example" + FACES;
        server.http(FACES + "chatface_v1.xml", params -> {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<config>\n<faces>\n");
            for (JsonElement element : data().getAsJsonArray("nobleFaces")) {
                JsonObject face = element.getAsJsonObject();
                String id = face.get("id").getAsString();
                xml.append("<face><id>").append(id).append("</id><name>").append(face.get("name").getAsString())
                        .append("</name><shortcut>").append(face.get("shortcut").getAsString())
                        .append("</shortcut><url_png_mob>").append(host).append(id).append(".png</url_png_mob><url_gif_mob>")
                        .append(host).append(id).append(".gif</url_gif_mob></face>\n");
            }
            xml.append("</faces>\n<send>\n");
            for (JsonElement element : data().getAsJsonArray("nobleFaceRates")) {
                JsonObject rate = element.getAsJsonObject();
                xml.append("<item><level>").append(rate.get("level").getAsString()).append("</level><sec>")
                        .append(rate.get("sec").getAsString()).append("</sec></item>\n");
            }
            return xml.append("</send>\n</config>\n").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        for (JsonElement element : data().getAsJsonArray("nobleFaces")) {
            String id = element.getAsJsonObject().get("id").getAsString();
            server.http(FACES + id + ".gif", params -> GIF);
            server.http(FACES + id + ".png", params -> GalleryPart.png(24, 24, 0xE0407A));
        }
    }
}
