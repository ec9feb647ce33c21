// Stand-in for the short-video services: the shenqu service (ent 3200; queries as ShenquExtendReq
// with "op" in its map, answered by ShenquDetailResponse, see ShenquTiming; detail, comment add and
// delete), the like service (ent 3120) and the song requests of a room (5000), from stubs/data/server/shenqu.json, which favourites,
// shares, likes, plays and comments change. It also serves each work's video file over HTTP (a few
// KB of bytes that play nothing) at the path of its resurl.
package com.bratevik.server;

import com.garvato.core.like.AddLikeRequest;
import com.garvato.core.like.AddLikeResponse;
import com.garvato.core.like.IsLikeRequest;
import com.garvato.core.like.IsLikeResponse;
import com.garvato.core.like.QueryLikedCountRequest;
import com.garvato.core.like.QueryLikedCountResponse;
import com.garvato.core.shenqu.AddShenquCommentReq;
import com.garvato.core.shenqu.AddShenquCommentRsp;
import com.garvato.core.shenqu.DelShenquCommentReq;
import com.garvato.core.shenqu.ShenquDetailReq;
import com.garvato.core.shenqu.ShenquDetailResponse;
import com.garvato.core.shenqu.ShenquExtendReq;
import com.garvato.core.shenqu.ShenquOperateRsp;
import com.garvato.core.song.QueryIsOpenReq;
import com.garvato.core.song.QueryIsOpenRes;
import com.garvato.core.song.QuerySongReq;
import com.garvato.core.song.QuerySongRes;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the short-video works, comments, favourites, likes and song-request state in the "shenqu"
 * data object and answers the client's requests from it. register binds an HTTP path for each
 * work's resurl and one handler per request type; ShenquExtendReq and ShenquDetailReq both pass
 * their string map (the detail request after adding its res_id) to answer, which branches on "op",
 * gathers works and extra keys, pages the works unless the op turns paging off, and sends one
 * ShenquDetailResponse. Writes such as adding a comment, a favourite or a like change the data in
 * place, and later queries read those changes back. Handlers that need a user take it from
 * server.account and refuse, or answer 0, when nobody is logged in.
 */
final class ShenquPart implements Server.Part {
    /** Size of each served video file. */
    static final int VIDEO_BYTES = 48 * 1024;
    private Server server;

    @Override
    public void register(final Server server) {
        this.server = server;
        for (JsonElement work : data().getAsJsonArray("works")) {
            String path = URI.create(work.getAsJsonObject().get("resurl").getAsString()).getPath();
            server.http(path, params -> video());
        }
        EntPart.on(ShenquExtendReq.class, request -> {
            Map<String, String> params = request.popMap(new LinkedHashMap<String, String>(), String.class, String.class);
            answer(params);
        });
        EntPart.on(ShenquDetailReq.class, request -> {
            long resId = request.popInt64().longValue();
            Map<String, String> params = request.popMap(new LinkedHashMap<String, String>(), String.class, String.class);
            params.put("res_id", String.valueOf(resId));
            answer(params);
        });
        EntPart.on(AddShenquCommentReq.class, request -> {
            long resId = request.popUint64().longValue();
            long second = request.popUint32().longValue();
            String text = request.popString();
            JsonObject data = data();
            Map<String, String> out = new HashMap<String, String>();
            int result = 1;
            if (server.account != null && !text.trim().isEmpty()) {
                JsonObject comment = new JsonObject();
                comment.addProperty("res_id", resId);
                comment.addProperty("comment_id", data.get("nextCommentId").getAsLong());
                comment.addProperty("uid", server.account.get("uid").getAsLong());
                comment.addProperty("user_name", server.account.get("nick").getAsString());
                comment.addProperty("content", text);
                comment.addProperty("cdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                comment.addProperty("second", second);
                comment.addProperty("like_count", 0);
                data.addProperty("nextCommentId", data.get("nextCommentId").getAsLong() + 1);
                data.getAsJsonArray("comments").add(comment);
                result = 0;
            }
            out.put("res_id", String.valueOf(resId));
            EntPart.send(AddShenquCommentRsp.class, new Pack().push(new Uint32(result)).push(out));
        });
        EntPart.on(DelShenquCommentReq.class, request -> {
            long commentId = request.popUint64().longValue();
            request.popUint64();
            JsonArray comments = data().getAsJsonArray("comments");
            int result = 1;
            for (int i = 0; i < comments.size(); i++) {
                JsonObject c = comments.get(i).getAsJsonObject();
                if (c.get("comment_id").getAsLong() == commentId && server.account != null
                        && c.get("uid").getAsLong() == server.account.get("uid").getAsLong()) {
                    comments.remove(i);
                    result = 0;
                    break;
                }
            }
            Map<String, String> out = new HashMap<String, String>();
            out.put("op", "comment_del");
            out.put("comment_id", String.valueOf(commentId));
            EntPart.send(ShenquOperateRsp.class, new Pack().push(new Uint32(result)).push(out));
        });
        // Song requests in a room (service 5000): answers are JSON texts {"code", "data"}; the
        // open state is data 0 (open) or 1 (closed), the list is the data file's "songs".
        EntPart.on(QueryIsOpenReq.class, request -> {
            int open = data().get("songRequestsOpen").getAsBoolean() ? 0 : 1;
            EntPart.send(QueryIsOpenRes.class, new Pack().push("{\"code\":0,\"data\":" + open + "}"));
        });
        EntPart.on(QuerySongReq.class, request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("data", data().getAsJsonArray("songs"));
            EntPart.send(QuerySongRes.class, new Pack().push(answer.toString()));
        });
        // Likes: AddLikeRequest (resId, resType), IsLikeRequest (uid, resId, resType),
        // QueryLikedCountRequest (resId, resType).
        EntPart.on(AddLikeRequest.class, request -> {
            long resId = request.popInt64().longValue();
            Uint32 resType = request.popUint32();
            JsonObject work = work(resId);
            int result = 1;
            if (work != null && server.account != null && !liked(resId, uid())) {
                likers(resId).add(uid());
                work.addProperty("like", work.get("like").getAsLong() + 1);
                result = 0;
            }
            EntPart.send(AddLikeResponse.class, new Pack().push(new Uint32(result)).push(new Int64(resId)).push(resType)
                    .push(new HashMap<String, String>()));
        });
        EntPart.on(IsLikeRequest.class, request -> {
            Uint32 uid = request.popUint32();
            long resId = request.popInt64().longValue();
            Uint32 resType = request.popUint32();
            EntPart.send(IsLikeResponse.class, new Pack().push(uid).push(resType).push(new Int64(resId)).push(new Uint32(0))
                    .push(new Uint32(liked(resId, uid.longValue()) ? 1 : 0)).push(new HashMap<String, String>()));
        });
        EntPart.on(QueryLikedCountRequest.class, request -> {
            long resId = request.popInt64().longValue();
            Uint32 resType = request.popUint32();
            JsonObject work = work(resId);
            EntPart.send(QueryLikedCountResponse.class, new Pack().push(new Uint32(uid())).push(new Int64(resId)).push(resType)
                    .push(new Uint32(work == null ? 0 : work.get("like").getAsLong())).push(new HashMap<String, String>()));
        });
    }

    private JsonObject data() {
        return server.data("shenqu");
    }

    private long uid() {
        return server.account == null ? 0 : server.account.get("uid").getAsLong();
    }

    /**
     * Every work's path gets the same VIDEO_BYTES of a fixed filler pattern, whatever work was
     * asked for. In this stub nothing is read from the work, so the bytes play nothing, unlike a
     * real video service, which returns the work's own file.
     */
    private static byte[] video() {
        byte[] bytes = new byte[VIDEO_BYTES];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        return bytes;
    }

    private JsonObject work(long resId) {
        for (JsonElement w : data().getAsJsonArray("works")) {
            if (w.getAsJsonObject().get("resId").getAsLong() == resId) {
                return w.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray likers(long resId) {
        JsonObject likes = data().has("likes") ? data().getAsJsonObject("likes") : new JsonObject();
        data().add("likes", likes);
        if (!likes.has(String.valueOf(resId))) {
            likes.add(String.valueOf(resId), new JsonArray());
        }
        return likes.getAsJsonArray(String.valueOf(resId));
    }

    private boolean liked(long resId, long uid) {
        return likers(resId).contains(new JsonPrimitive(uid));
    }

    /** The uid lists of data[key][uid] (favourites by user, follows by user). */
    private JsonArray listOf(String key, long uid) {
        JsonObject lists = data().getAsJsonObject(key);
        if (!lists.has(String.valueOf(uid))) {
            lists.add(String.valueOf(uid), new JsonArray());
        }
        return lists.getAsJsonArray(String.valueOf(uid));
    }

    private void answer(Map<String, String> params) {
        String op = params.get("op");
        List<JsonObject> works = new ArrayList<JsonObject>();
        Map<String, String> extras = new LinkedHashMap<String, String>(params);
        int status = 0;
        long uid = server.account != null ? uid() : longOf(params.get("uid"));
        long resId = longOf(params.get("res_id"));
        JsonObject data = data();
        List<JsonObject> all = new ArrayList<JsonObject>();
        for (JsonElement w : data.getAsJsonArray("works")) {
            all.add(w.getAsJsonObject());
        }
        boolean paged = true;
        switch (op == null ? "" : op) {
            case "tab_list":
                extras.put("list", data.getAsJsonArray("tabs").toString());
                paged = false;
                break;
            case "check_follow":
                extras.put("new_count", uid == 0 ? "0" : data.get("followNewCount").getAsString());
                paged = false;
                break;
            case "follow_list":
                for (JsonObject w : all) {
                    if (listOf("follows", uid).contains(new JsonPrimitive(w.get("ownerId").getAsLong()))) {
                        works.add(w);
                    }
                }
                data.addProperty("followNewCount", 0);
                break;
            case "main_page": {
                // The hot tab's countdown to the next hourly update and its hour buttons: the next
                // hour first, then the past hours of today, latest first.
                java.util.Calendar now = java.util.Calendar.getInstance();
                extras.put("secondLeft", String.valueOf(3600 - now.get(java.util.Calendar.MINUTE) * 60 - now.get(java.util.Calendar.SECOND)));
                extras.put("todayDate", new SimpleDateFormat("yyyy-MM-dd").format(now.getTime()));
                StringBuilder hours = new StringBuilder();
                for (int h = now.get(java.util.Calendar.HOUR_OF_DAY) + 1; h >= 0 && h >= now.get(java.util.Calendar.HOUR_OF_DAY) - 5; h--) {
                    hours.append(hours.length() == 0 ? "" : ",").append(h % 24).append(":00");
                }
                extras.put("timeString", hours.toString());
                works.addAll(all);
                break;
            }
            case "today":
            case "time_point":
                works.addAll(all);
                break;
            case "latest":
                // Newest first, by the time each work was published.
                works.addAll(all);
                works.sort((a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
                break;
            case "tag_rank":
                extras.put("req_tagid", params.get("tag_id"));
                for (JsonObject w : all) {
                    if (w.get("tagId").getAsString().equals(params.get("tag_id"))) {
                        works.add(w);
                    }
                }
                break;
            case "leaderboard":
                if (!params.containsKey("boards_type")) {
                    extras.put("boards_type", "0");
                }
                for (JsonObject w : all) {
                    if (params.containsKey("tag_id") ? w.get("tagId").getAsString().equals(params.get("tag_id"))
                            : w.getAsJsonArray("boards").contains(new JsonPrimitive(intOf(params.get("boards_type"))))) {
                        works.add(w);
                    }
                }
                break;
            case "same_song":
                JsonObject self = work(resId);
                for (JsonObject w : all) {
                    if (self != null && w != self && w.get("songname").getAsString().equals(self.get("songname").getAsString())) {
                        works.add(w);
                    }
                }
                break;
            case "info":
                JsonObject one = work(resId);
                if (one != null) {
                    works.add(one);
                }
                extras.put("now_timestamp_second", String.valueOf(System.currentTimeMillis() / 1000));
                paged = false;
                break;
            case "anchor_works":
            case "composition":
            case "published":
                for (JsonObject w : all) {
                    if (w.get("ownerId").getAsLong() == longOf(params.get("anchor_id")) && w.get("resId").getAsLong() != resId) {
                        works.add(w);
                    }
                }
                break;
            case "favor_list":
                for (JsonObject w : all) {
                    if (listOf("favors", longOf(params.get("uid"))).contains(w.get("resId"))) {
                        works.add(w);
                    }
                }
                break;
            case "favor_count":
                extras.put("count", String.valueOf(listOf("favors", longOf(params.get("uid"))).size()));
                paged = false;
                break;
            case "favor_is":
                status = listOf("favors", uid).contains(new JsonPrimitive(resId)) ? 0 : 1;
                paged = false;
                break;
            case "favor_add":
            case "favor_cancel":
                JsonArray favors = listOf("favors", uid);
                boolean has = favors.contains(new JsonPrimitive(resId));
                status = uid == 0 || work(resId) == null ? 1 : 0;
                if (status == 0 && op.equals("favor_add") && !has) {
                    favors.add(resId);
                } else if (status == 0 && op.equals("favor_cancel") && has) {
                    favors.remove(new JsonPrimitive(resId));
                }
                paged = false;
                break;
            case "share_add":
            case "report_play":
                JsonObject shared = work(resId);
                status = shared == null ? 1 : 0;
                if (shared != null) {
                    String key = op.equals("share_add") ? "share" : "watch";
                    shared.addProperty(key, shared.get(key).getAsLong() + 1);
                    extras.put("resid", String.valueOf(resId));
                    extras.put("shareCount", shared.get("share").getAsString());
                }
                paged = false;
                break;
            case "share_recommend":
                extras.put("content", data.getAsJsonObject("shareRecommend").toString());
                paged = false;
                break;
            case "activity_url":
                extras.put("url", data.get("activityUrl").getAsString());
                paged = false;
                break;
            case "comments":
            case "tanmu":
            case "comment_count": {
                // The hot ones ("ishot" 1) first, as the list groups them, then newest first:
                // comment ids grow as comments are written.
                List<JsonObject> ofWork = new ArrayList<JsonObject>();
                for (JsonElement c : data.getAsJsonArray("comments")) {
                    if (c.getAsJsonObject().get("res_id").getAsLong() == resId) {
                        ofWork.add(c.getAsJsonObject());
                    }
                }
                ofWork.sort((a, b) -> Boolean.compare(hot(b), hot(a)) != 0 ? Boolean.compare(hot(b), hot(a))
                        : Long.compare(b.get("comment_id").getAsLong(), a.get("comment_id").getAsLong()));
                JsonArray list = new JsonArray();
                for (JsonObject c : ofWork) {
                    JsonObject copy = c.deepCopy();
                    copy.addProperty("islike", commentLikers(copy.get("comment_id").getAsLong()).contains(new JsonPrimitive(uid)) ? "1" : "0");
                    list.add(copy);
                }
                extras.put("count", String.valueOf(list.size()));
                extras.put("server_time", String.valueOf(System.currentTimeMillis()));
                extras.put("danmu_line_num", data.get("danmuLineNum").getAsString());
                int offset = intOf(params.get("offset"));
                int size = params.containsKey("size") ? intOf(params.get("size")) : list.size();
                JsonArray page = new JsonArray();
                for (int i = offset; i < list.size() && i < offset + size; i++) {
                    page.add(list.get(i));
                }
                extras.put("list", (op.equals("tanmu") ? list : page).toString());
                extras.put("is_end", offset + size >= list.size() ? "1" : "0");
                paged = false;
                break;
            }
            case "comment_like":
                long commentId = longOf(params.get("comment_id"));
                status = 1;
                for (JsonElement c : data.getAsJsonArray("comments")) {
                    JsonObject comment = c.getAsJsonObject();
                    JsonArray likers = commentLikers(commentId);
                    if (comment.get("comment_id").getAsLong() == commentId && uid != 0 && !likers.contains(new JsonPrimitive(uid))) {
                        likers.add(uid);
                        comment.addProperty("like_count", comment.get("like_count").getAsLong() + 1);
                        extras.put("like_count", comment.get("like_count").getAsString());
                        status = 0;
                    }
                }
                paged = false;
                break;
            default:
                status = 1;
                paged = false;
                break;
        }
        if (paged) {
            int size = params.containsKey("size") ? intOf(params.get("size")) : 20;
            int from = params.containsKey("offset") ? intOf(params.get("offset"))
                    : (Math.max(intOf(params.get("page")), 1) - 1) * size;
            List<JsonObject> page = new ArrayList<JsonObject>();
            for (int i = from; i < works.size() && i < from + size; i++) {
                page.add(works.get(i));
            }
            extras.put("is_end", from + size >= works.size() ? "1" : "0");
            extras.put("offset", String.valueOf(from));
            extras.put("req_offset", String.valueOf(from));
            works = page;
        }
        Pack out = new Pack().push(new Uint32(status)).push(new Uint32(works.size())).push(new Uint32(works.size()));
        for (JsonObject w : works) {
            write(out, w);
        }
        out.push(extras);
        EntPart.send(ShenquDetailResponse.class, out);
    }

    private static boolean hot(JsonObject comment) {
        return comment.has("ishot") && "1".equals(comment.get("ishot").getAsString());
    }

    private JsonArray commentLikers(long commentId) {
        JsonObject likes = data().getAsJsonObject("commentLikes");
        if (!likes.has(String.valueOf(commentId))) {
            likes.add(String.valueOf(commentId), new JsonArray());
        }
        return likes.getAsJsonArray(String.valueOf(commentId));
    }

    /** One work as ShenquDetailMarshall reads it; the extend keys are ShenquCommands' numbers. */
    private static void write(Pack out, JsonObject w) {
        out.push(new Int64(w.get("resId").getAsLong()));
        out.push(new Uint32(w.get("ownerId").getAsLong()));
        out.push(w.get("resname").getAsString());
        out.push(w.get("ownername").getAsString());
        out.push(w.get("resdesc").getAsString());
        out.push(w.get("resurl").getAsString());
        out.push(w.get("songname").getAsString());
        out.push(w.get("snapshoturl").getAsString());
        out.push(new Uint32(w.get("duration").getAsLong()));
        out.push(new Uint32(minutesSince(w.get("time").getAsString())));
        out.push(w.get("time").getAsString());
        Map<Uint32, String> extend = new LinkedHashMap<Uint32, String>();
        String rank = w.get("rank").getAsString();
        String[][] keys = {{"1001", w.get("resId").getAsString()}, {"1002", w.get("resdesc").getAsString()}, {"1003", "0"},
                {"1004", w.get("watch").getAsString()}, {"1005", w.get("like").getAsString()}, {"1006", w.get("share").getAsString()},
                {"1007", w.get("favor").getAsString()}, {"1008", "0"}, {"1009", "0"}, {"1011", w.get("tagId").getAsString()},
                {"1012", w.get("tagName").getAsString()}, {"1013", String.valueOf(w.get("watch").getAsLong() / 10)}, {"1014", rank},
                {"1015", rank}, {"1016", w.get("share").getAsString()}, {"1017", rank}, {"1018", rank}, {"1019", rank}, {"1020", rank},
                {"1100", ""}, {"1101", "0"}, {"1212", ""}, {"1213", w.get("resdesc").getAsString()}, {"1214", "720*1280"}};
        for (String[] key : keys) {
            extend.put(new Uint32(Long.parseLong(key[0])), key[1]);
        }
        out.push(extend);
    }

    /** The work's margin: minutes from its time ("yyyy-MM-dd HH:mm:ss") to now, 0 for a time not yet come. */
    private static long minutesSince(String time) {
        try {
            return Math.max(0, (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime()) / 60000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static long longOf(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static int intOf(String s) {
        return (int) longOf(s);
    }
}
