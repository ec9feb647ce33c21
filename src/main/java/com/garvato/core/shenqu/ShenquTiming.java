/*
 * Turns each screen request into one message to the shenqu service and each answer into a named
 * IShenquClient call. Public query methods build an ordered string map with params, always led by
 * "op", and pass it to send, or fill a typed request; the many alias methods only forward to one
 * of them. onReceive sorts answers by message type, and onAnswer switches on the op the service
 * echoes, decoding the JSON extras with mapList, stringMap, comments and tanmu. onError recovers
 * the failed op from the request itself and looks up its error callback in CALLBACKS. Besides the
 * static favorRequestTime, the only state is the current work id and the mobile-play confirmation,
 * both simply held for callers.
 */
package com.garvato.core.shenqu;

import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.ent.EntError;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The short-video core. Every query goes to the shenqu service (3200) as a ShenquExtendReq whose
 * map names the query under "op" with its parameters; the service answers a ShenquDetailResponse
 * (status, total, the works, and the extras, which echo "op" and the parameters and carry the rest:
 * "is_end", "list" as a JSON array of string maps, "content" as a JSON object). The work detail
 * goes as a ShenquDetailReq, a comment as an AddShenquCommentReq (answered AddShenquCommentRsp), a
 * deletion as a DelShenquCommentReq (answered ShenquOperateRsp). The answers become IShenquClient
 * calls of the names the screens handle.
 */
public class ShenquTiming extends BaseCore implements ShenquCore, IEntClient {
    private static final String TAG = "ShenquTiming";

    /** When the last favourite request went out (the detail screen logs the answer's delay). */
    public static long favorRequestTime;

    /** The answer callback of each query, and its error callback. */
    private static final Map<String, String[]> CALLBACKS = new HashMap<>();

    static {
        // Only index 1, the error name, is ever read, by onError; onAnswer names its success
        // callbacks in its own switch, so a new op needs an entry here and a case there, with
        // matching names. Keys are the op strings sent under "op", plus comment_add and
        // comment_del, which onError derives from the request type. An op with no entry gets no
        // error callback.
        CALLBACKS.put("tab_list", new String[]{"onQueryShenquTabListRank", "onQueryShenquTabListRankError"});
        CALLBACKS.put("check_follow", new String[]{"onCheckShenquMyFollow", "checkShenquMyFollowReqError"});
        CALLBACKS.put("follow_list", new String[]{"onQueryShenquMyFollowList", "onQueryShenquMyFollowListError"});
        CALLBACKS.put("main_page", new String[]{"onQueryShenquMainPageRankAllRank", "onQueryShenquMainPageRankAllRankError"});
        CALLBACKS.put("tag_rank", new String[]{"onQueryShenquTagRank", "onQueryShenquTagRankError"});
        CALLBACKS.put("time_point", new String[]{"onQueryShenquTimePointRank", "onQueryShenquTimePointRankError"});
        CALLBACKS.put("latest", new String[]{"onQueryShenquLatestRank", "onQueryShenquLatestRankError"});
        CALLBACKS.put("leaderboard", new String[]{"onQueryShenquLeaderBoardListRank", "onQueryShenquLeaderBoardListRankError"});
        CALLBACKS.put("today", new String[]{"onQueryTodayShenqu", "onQueryTodayShenquError"});
        CALLBACKS.put("same_song", new String[]{"onQuerySameSongRank", "onQuerySameSongRankError"});
        CALLBACKS.put("info", new String[]{"onQueryShenquInfo", "onQueryShenquInfoError"});
        CALLBACKS.put("anchor_works", new String[]{"onQueryAnchorDetailPage", "onQueryAnchorDetailPageError"});
        CALLBACKS.put("composition", new String[]{"onQueryAnchorComposition", "onQueryAnchorCompositionError"});
        CALLBACKS.put("published", new String[]{"onQueryShenquPublishedList", "onQueryShenquPublishedListError"});
        CALLBACKS.put("favor_list", new String[]{"onQueryShenquFavorList", "onQueryShenquFavorListError"});
        CALLBACKS.put("favor_count", new String[]{"onQueryShenquFavorCount", "onQueryShenquFavorCountError"});
        CALLBACKS.put("favor_is", new String[]{"onShenquIsFavor", "onShenquIsFavorError"});
        CALLBACKS.put("favor_add", new String[]{"onAddShenquFavor", "onAddShenquFavorError"});
        CALLBACKS.put("favor_cancel", new String[]{"onCancelShenquFavor", "onCancelShenquFavorError"});
        CALLBACKS.put("share_add", new String[]{"onAddShenquShare", "onAddShenquShareError"});
        CALLBACKS.put("share_recommend", new String[]{"onQueryShareRecommend", "onQueryShareRecommendError"});
        CALLBACKS.put("activity_url", new String[]{"onQueryShenquActivityUrl", "onQueryShenquActivityUrlError"});
        CALLBACKS.put("comments", new String[]{"onQueryShenquCommentList", "onQueryShenquCommentListError"});
        CALLBACKS.put("comment_count", new String[]{"onQueryShenquCommentCount", "onQueryShenquCommentCountError"});
        CALLBACKS.put("comment_like", new String[]{"onLikeShenquComment", "onLikeShenquCommentError"});
        CALLBACKS.put("comment_add", new String[]{"onAddShenquComment", "onAddShenquCommentError"});
        CALLBACKS.put("comment_del", new String[]{"onDelShenquComment", "onDelShenquCommentError"});
        CALLBACKS.put("tanmu", new String[]{"onQueryShenquTanmu", "onQueryShenquTanmuError"});
        CALLBACKS.put("report_play", new String[]{"onAddCompleteWatchList", "onAddCompleteWatchListError"});
    }

    /**
     * Set and read only through setCurrentShenquId and getCurrentShenquId; nothing here sends it,
     * and it is 0 until first set.
     */
    private long currentShenquId;
    /**
     * Starts false, so isMobilePlayAllowed answers false until a caller confirms.
     */
    private boolean playConfirmed;

    /**
     * Both registrations run in the constructor, before this instance can send any query; each new
     * instance registers again.
     */
    public ShenquTiming() {
        CoreManager2.register(this);
        ShenquProtocol.registerProtocols();
    }

    /** The type of a resource: the top byte of its id (127 marks a notice). */
    public static int getResType(long resId) {
        // Unsigned shift then mask, so even a negative id yields 0 to 255: for 0x7F00000000000001
        // the shift leaves 0x7F, which is 127.
        return (int) ((resId >>> 56) & 0xFF);
    }

    /**
     * Builds the extras of a query: "op" first, then the arguments read as key, value pairs, all
     * turned into strings. The LinkedHashMap keeps that order, so the log line in send shows op
     * first. Example: params("latest", "page", 2, "size", 20) gives {op=latest, page=2, size=20}.
     */
    private static Map<String, String> params(String op, Object... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("op", op);
        // The test i + 1 < length stops at the last full pair, so a trailing key without a value
        // is dropped instead of indexing past the array.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // String.valueOf turns a null argument, such as a null song name or time, into the
            // text "null"; a repeated key keeps its last value in its first position.
            map.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        return map;
    }

    /**
     * Every map-based query goes through here: the map is copied into a fresh ShenquExtendReq's
     * extendInfo, logged and handed to sendEntRequest. Queries that need a typed request (info,
     * comment add, comment delete) build it themselves and skip this path and its log line.
     */
    private void send(Map<String, String> params) {
        ShenquExtendReq req = new ShenquExtendReq();
        req.extendInfo.putAll(params);
        Logger2.info(TAG, "query " + params);
        sendEntRequest(req);
    }


    // ---- lists ----

    @Override
    public void queryTabList() {
        send(params("tab_list"));
    }

    @Override
    public void checkMyFollow() {
        // The logged-in user's id goes along; with no auth core it is 0, as uid shows.
        send(params("check_follow", "uid", uid()));
    }

    /**
     * The short-video page sends its own follow check when its tabs come; a second check from here
     * would be answered with the count from before the follow tab's list cleared it, and put the
     * badge back on the open tab. The core keeps no follow list, so there is nothing to refresh.
     */
    @Override
    public void refreshFollows() {
    }

    @Override
    public void queryMyFollowList(int pageNo, int pageSize) {
        send(params("follow_list", "uid", uid(), "page", pageNo, "size", pageSize));
    }

    @Override
    public void queryMainPageAllRank() {
        send(params("main_page"));
    }

    @Override
    public void queryTagRank(long tagId, int pageNo) {
        // The page size is fixed at 20 here, as in queryLatestRank and querySameSongRank; callers
        // choose only the page.
        send(params("tag_rank", "tag_id", tagId, "page", pageNo, "size", 20));
    }

    @Override
    public void queryTimePointRank(int type, int pageNo, int pageSize, String time) {
        send(params("time_point", "type", type, "page", pageNo, "size", pageSize, "time", time));
    }

    @Override
    public void queryShenquTimePointRank(int type, int pageNo, int pageSize, String time) {
        // IShenquCore's name for the same query; the answer still comes back under the time_point
        // op.
        queryTimePointRank(type, pageNo, pageSize, time);
    }

    @Override
    public void queryLatestRank(int pageNo) {
        send(params("latest", "page", pageNo, "size", 20));
    }

    @Override
    public void reqLeaderBoardListRank(int boardsType, int pageNo, int pageSize) {
        send(params("leaderboard", "boards_type", boardsType, "page", pageNo, "size", pageSize));
    }

    @Override
    public void queryLeaderBoard(int boardsType, int pageNo, int pageSize) {
        // queryLeaderBoard, queryLeaderBoardList and queryLeaderBoardListRank all forward here
        // unchanged, so all four send the same leaderboard op.
        reqLeaderBoardListRank(boardsType, pageNo, pageSize);
    }

    @Override
    public void queryLeaderBoardList(int boardsType, int pageNo, int pageSize) {
        reqLeaderBoardListRank(boardsType, pageNo, pageSize);
    }

    @Override
    public void queryLeaderBoardListRank(int boardsType, int pageNo, int pageSize) {
        reqLeaderBoardListRank(boardsType, pageNo, pageSize);
    }

    @Override
    public void reqShenquLeaderBoardListAllRank(int tagId, int pageNo, int pageSize) {
        // Reuses the leaderboard op but sends tag_id instead of boards_type; both answers land in
        // onQueryShenquLeaderBoardListRank, and a screen can only tell them apart by which key the
        // echoed extras carry.
        send(params("leaderboard", "tag_id", tagId, "page", pageNo, "size", pageSize));
    }

    @Override
    public void queryTodayShenqu() {
        send(params("today"));
    }

    @Override
    public void querySameSongRank(long shenquId, long authorId, String songName, int pageNo) {
        send(params("same_song", "res_id", shenquId, "anchor_id", authorId, "song_name", songName, "page", pageNo, "size", 20));
    }

    @Override
    public void requestSameSongList(long shenquId, long authorId, String songName, int pageNo) {
        querySameSongRank(shenquId, authorId, songName, pageNo);
    }

    @Override
    public void querySameSongList(long shenquId, long authorId, String songName, int pageNo) {
        querySameSongRank(shenquId, authorId, songName, pageNo);
    }

    @Override
    public void queryShenquInfo(long shenquId) {
        // The info query travels as a ShenquDetailReq: the work id sits in the typed resId field,
        // and only op and uid go in the extras, unlike the map queries where everything is in the
        // map.
        ShenquDetailReq req = new ShenquDetailReq();
        req.resId = new Int64(shenquId);
        req.extendInfo.putAll(params("info", "uid", uid()));
        // Sent directly, so no log line is written; onError still finds its op through this
        // request's extendInfo.
        sendEntRequest(req);
    }

    @Override
    public void requestDetail(long shenquId) {
        queryShenquInfo(shenquId);
    }

    @Override
    public void queryAnchorWorks(long shenquId, long anchorId, int offset, int pageSize) {
        send(params("anchor_works", "res_id", shenquId, "anchor_id", anchorId, "offset", offset, "size", pageSize));
    }

    @Override
    public void queryOwnerShenquList(long shenquId, long anchorId, int offset, int pageSize) {
        queryAnchorWorks(shenquId, anchorId, offset, pageSize);
    }

    @Override
    public void queryAnchorComposition(long anchorId, int count, String from) {
        // Always asks for page 1 with count as the size, so this query covers a single page; the
        // answer hands the echoed page back to the client.
        send(params("composition", "anchor_id", anchorId, "page", 1, "size", count, "arg_from", from));
    }

    @Override
    public void requestShenquList(long anchorId, int count, String from) {
        queryAnchorComposition(anchorId, count, from);
    }

    @Override
    public void queryPublishedList(long uid, int pageNo, int pageSize) {
        // The uid argument is sent under anchor_id, and onAnswer reads it back from that key for
        // onQueryShenquPublishedList.
        send(params("published", "anchor_id", uid, "page", pageNo, "size", pageSize));
    }

    @Override
    public void queryShenquFavorList(long uid, int pageNo, int pageSize) {
        send(params("favor_list", "uid", uid, "page", pageNo, "size", pageSize));
    }

    @Override
    public void reqQuerySongFavor(long uid, int pageNo, int pageSize) {
        queryShenquFavorList(uid, pageNo, pageSize);
    }

    @Override
    public void queryFavorCount(long uid) {
        send(params("favor_count", "uid", uid));
    }

    // ---- favourites, shares ----

    @Override
    public void queryIsFavor(long uid, long shenquId) {
        send(params("favor_is", "uid", uid, "res_id", shenquId));
    }

    @Override
    public void addFavor(long shenquId) {
        // Stamped just before the send so the measured delay covers the round trip; add and cancel
        // share this one static field, so a later request overwrites the time of an earlier one
        // still awaiting its answer.
        favorRequestTime = System.currentTimeMillis();
        send(params("favor_add", "uid", uid(), "res_id", shenquId));
    }

    @Override
    public void cancelFavor(long shenquId) {
        favorRequestTime = System.currentTimeMillis();
        send(params("favor_cancel", "uid", uid(), "res_id", shenquId));
    }

    @Override
    public void addShenquShare(long shenquId) {
        send(params("share_add", "uid", uid(), "res_id", shenquId));
    }

    @Override
    public void queryShareRecommend() {
        send(params("share_recommend"));
    }

    @Override
    public void requestShareRecommend() {
        queryShareRecommend();
    }

    @Override
    public void queryShenquActivityUrl(long shenquId) {
        send(params("activity_url", "res_id", shenquId));
    }

    // ---- comments, bullet comments ----

    @Override
    public void queryComments(long shenquId, int offset, int pageSize) {
        // Comments page by offset, not by page number; the current user's uid goes along with the
        // work id.
        send(params("comments", "uid", uid(), "res_id", shenquId, "offset", offset, "size", pageSize));
    }

    @Override
    public void queryTanmuList(long shenquId, int pageNo, int pageSize) {
        // Turns a 1-based page into an offset, with pages below 1 counted as page 1. Example:
        // pageNo 3 with pageSize 20 gives offset 40; pageNo 0 gives offset 0.
        queryComments(shenquId, (Math.max(pageNo, 1) - 1) * pageSize, pageSize);
    }

    @Override
    public void queryCommentList(long shenquId, long authorId, int playPos) {
        // Always the first 20 comments, from offset 0.
        queryComments(shenquId, 0, 20);
    }

    @Override
    public void queryCommentCount(long shenquId) {
        send(params("comment_count", "res_id", shenquId));
    }

    @Override
    public void queryShenquCommentCount(long shenquId) {
        queryCommentCount(shenquId);
    }

    @Override
    public void addComment(long shenquId, int playPos, String comment) {
        AddShenquCommentReq req = new AddShenquCommentReq();
        // The comment goes as a typed AddShenquCommentReq: the work id as a Uint64, the play
        // position as a Uint32 offset, and only uid in the extras. No "op" is sent, so onError
        // names this op comment_add from the request type, and the answer arrives as an
        // AddShenquCommentRsp rather than through onAnswer.
        req.resId = new Uint64(shenquId);
        req.offset = new Uint32(playPos);
        req.comment = comment;
        req.extendInfo.put("uid", String.valueOf(uid()));
        sendEntRequest(req);
    }

    @Override
    public void likeComment(long shenquId, long commentId) {
        send(params("comment_like", "uid", uid(), "res_id", shenquId, "comment_id", commentId));
    }

    @Override
    public void deleteComment(long commentId, long shenquId) {
        // Takes commentId before shenquId, the reverse of likeComment. Only uid goes in the
        // extras; onError recognises the request by its type, and its answer is handled in
        // onReceive as a ShenquOperateRsp.
        DelShenquCommentReq req = new DelShenquCommentReq();
        req.commentId = new Uint64(commentId);
        req.resId = new Uint64(shenquId);
        req.extendInfo.put("uid", String.valueOf(uid()));
        sendEntRequest(req);
    }

    @Override
    public void queryShenquTanmu(long shenquId) {
        send(params("tanmu", "res_id", shenquId));
    }

    @Override
    public void queryTanmuConfig(long shenquId) {
        send(params("tanmu_config", "res_id", shenquId));
    }

    @Override
    public void reportPlay(long shenquId, String deviceInfo) {
        // The device text goes under the device key; the answer is reported as
        // onAddCompleteWatchList.
        send(params("report_play", "uid", uid(), "res_id", shenquId, "device", deviceInfo));
    }

    // ---- paging hooks ----
    // The screens keep their own page numbers and call these before their next request; the core
    // keeps no list between answers, so there is nothing to ready or drop.

    @Override
    public void prepareRequest() {
    }

    @Override
    public void requestList() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void prepareRecommendRequest() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void resetQuery() {
    }

    @Override
    public void resetCache() {
    }

    @Override
    public void resetLeaderBoardList() {
    }

    @Override
    public void setCurrentShenquId(long shenquId) {
        currentShenquId = shenquId;
    }

    @Override
    public long getCurrentShenquId() {
        return currentShenquId;
    }

    @Override
    public boolean isMobilePlayAllowed() {
        return playConfirmed;
    }

    @Override
    public void setPlayConfirmed(boolean confirmed) {
        playConfirmed = confirmed;
    }

    /**
     * The logged-in user's id, or 0 when CoreManager2 has no auth core, so requests that carry uid
     * still go out, with uid 0.
     */
    private static long uid() {
        IAuthCore auth = CoreManager2.getAuthCore();
        return auth == null ? 0 : auth.getUserId();
    }

    /**
     * Any parse failure, including a null or missing extra, gives dflt: "12" gives 12, while "12a"
     * or "" gives dflt.
     */
    private static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return dflt;
        }
    }

    /**
     * Like intOf but with 0 as the fallback, so an absent res_id, uid or comment_id reads as 0.
     */
    private static long longOf(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- answers ----

    @Override
    public void onReceive(EntMessage message) {
        // Three answer types are handled; any other EntMessage is ignored.
        if (message instanceof ShenquDetailResponse) {
            onAnswer((ShenquDetailResponse) message);
        } else if (message instanceof AddShenquCommentRsp) {
            AddShenquCommentRsp rsp = (AddShenquCommentRsp) message;
            // A new comment's answer is reported whatever its result, with two fixed false flags
            // and the answer's own extras.
            notifyClients(IShenquClient.class, "onAddShenquComment", rsp.result.intValue(), false, false, rsp.extendInfo);
        } else if (message instanceof ShenquOperateRsp) {
            ShenquOperateRsp rsp = (ShenquOperateRsp) message;
            // A ShenquOperateRsp is reported only when its extras name comment_del; any other op
            // on that type is dropped.
            if ("comment_del".equals(rsp.extendInfo.get("op"))) {
                notifyClients(IShenquClient.class, "onDelShenquComment", rsp.result.intValue());
            }
        }
    }

    private void onAnswer(ShenquDetailResponse rsp) {
        Map<String, String> ext = rsp.extras;
        String op = ext.get("op");
        // A missing status counts as 1. Some callbacks get status as a long and others its int
        // cast, result; each call's arguments must keep the order and types of the IShenquClient
        // method it names.
        long status = rsp.status == null ? 1 : rsp.status.longValue();
        int result = (int) status;
        // Only the exact text "1" ends a list; "0", "true" or no is_end all mean more pages
        // follow.
        boolean isEnd = "1".equals(ext.get("is_end"));
        List<ShenquProtocol.ShenquDetailMarshall> list = rsp.details;
        // The echoed res_id, or 0 when the extras lack it or it is not a number.
        long resId = longOf(ext.get("res_id"));
        // Logs before the op check, so answers without an op still show in the log.
        Logger2.info(TAG, "answer " + op + " status=" + status + " works=" + list.size());
        // An answer whose extras have no op cannot be matched to a query, so it is dropped.
        if (op == null) {
            return;
        }
        // Each case turns the echoed op back into the success callback listed in CALLBACKS; an op
        // with no case falls to default and reaches no client.
        switch (op) {
            case "tab_list":
                notifyClients(IShenquClient.class, "onQueryShenquTabListRank", status, mapList(ext.get("list")), ext);
                break;
            case "check_follow":
                // The follow check becomes a yes or no: true only when new_count parses to more
                // than 0, so a missing or bad count means false.
                notifyClients(IShenquClient.class, "onCheckShenquMyFollow", result, intOf(ext.get("new_count"), 0) > 0, ext);
                break;
            case "follow_list":
                notifyClients(IShenquClient.class, "onQueryShenquMyFollowList", status, list, ext, isEnd);
                break;
            case "main_page": {
                List<Uint32> tagIds = new ArrayList<>();
                for (ShenquProtocol.ShenquDetailMarshall work : list) {
                    // One tag id per work, in the works' order, so tagIds.get(i) belongs to
                    // list.get(i); a tag id that is not a number becomes 0.
                    tagIds.add(new Uint32(longOf(work.getTagId())));
                }
                notifyClients(IShenquClient.class, "onQueryShenquMainPageRankAllRank", status, list, tagIds, ext);
                break;
            }
            case "tag_rank":
                notifyClients(IShenquClient.class, "onQueryShenquTagRank", status, list, isEnd, ext);
                break;
            case "time_point":
                notifyClients(IShenquClient.class, "onQueryShenquTimePointRank", status, list, ext, isEnd);
                break;
            case "latest":
                notifyClients(IShenquClient.class, "onQueryShenquLatestRank", status, list, isEnd);
                break;
            case "leaderboard":
                notifyClients(IShenquClient.class, "onQueryShenquLeaderBoardListRank", status, list, ext, isEnd);
                break;
            case "today":
                notifyClients(IShenquClient.class, "onQueryTodayShenqu", status, list, ext, isEnd);
                break;
            case "same_song":
                // A missing total is passed as 0.
                notifyClients(IShenquClient.class, "onQuerySameSongRank", status, rsp.total == null ? 0 : rsp.total.intValue(), list, ext, isEnd);
                break;
            case "info":
                // An answer with no work is reported as onQueryShenquInfoError with an EntError
                // naming the echoed res_id, not as a success; otherwise only the first work is
                // passed on.
                if (list.isEmpty()) {
                    notifyClients(IShenquClient.class, "onQueryShenquInfoError", new EntError("no such work " + resId));
                } else {
                    notifyClients(IShenquClient.class, "onQueryShenquInfo", status, list.get(0), ext);
                }
                break;
            case "anchor_works":
                // Here isEnd goes as 1 or 0, and the anchor id is read back from the echoed
                // extras.
                notifyClients(IShenquClient.class, "onQueryAnchorDetailPage", result, isEnd ? 1 : 0, longOf(ext.get("anchor_id")), ext, list);
                break;
            case "composition":
                // The page passed on is the echoed one, which queryAnchorComposition always sends
                // as 1.
                notifyClients(IShenquClient.class, "onQueryAnchorComposition", result, isEnd ? 1 : 0, longOf(ext.get("page")), ext, list);
                break;
            case "published":
                notifyClients(IShenquClient.class, "onQueryShenquPublishedList", longOf(ext.get("anchor_id")), status, list, isEnd);
                break;
            case "favor_list":
                notifyClients(IShenquClient.class, "onQueryShenquFavorList", result, list, isEnd);
                break;
            case "favor_count":
                // A missing count is passed as 0; the uid is the echoed one, so the client can
                // match the count to the user it asked about.
                notifyClients(IShenquClient.class, "onQueryShenquFavorCount", result, intOf(ext.get("count"), 0), longOf(ext.get("uid")));
                break;
            case "favor_is":
                notifyClients(IShenquClient.class, "onShenquIsFavor", result, resId);
                break;
            case "favor_add":
                notifyClients(IShenquClient.class, "onAddShenquFavor", result, resId);
                break;
            case "favor_cancel":
                notifyClients(IShenquClient.class, "onCancelShenquFavor", result, resId);
                break;
            case "share_add":
                notifyClients(IShenquClient.class, "onAddShenquShare", result, ext, false, false);
                break;
            case "share_recommend":
                // content is a JSON object whose values become strings; without content the client
                // gets an empty map.
                notifyClients(IShenquClient.class, "onQueryShareRecommend", status, stringMap(ext.get("content")), ext);
                break;
            case "activity_url":
                // The url is null when the extras lack it.
                notifyClients(IShenquClient.class, "onQueryShenquActivityUrl", status, ext.get("url"));
                break;
            case "comments":
                // The comments come as JSON under list and are rebuilt by comments; a missing
                // server_time is passed as 0.
                notifyClients(IShenquClient.class, "onQueryShenquCommentList", result, resId, comments(ext.get("list")), longOf(ext.get("server_time")), isEnd);
                break;
            case "comment_count":
                notifyClients(IShenquClient.class, "onQueryShenquCommentCount", result, resId, intOf(ext.get("count"), 0));
                break;
            case "comment_like":
                notifyClients(IShenquClient.class, "onLikeShenquComment", result, longOf(ext.get("comment_id")), longOf(ext.get("like_count")));
                break;
            case "tanmu":
                // Bullet comments arrive grouped by their second through tanmu.
                notifyClients(IShenquClient.class, "onQueryShenquTanmu", result, tanmu(ext.get("list")), ext);
                break;
            case "report_play":
                notifyClients(IShenquClient.class, "onAddCompleteWatchList", result, (int) resId, ext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(EntMessage message, EntError error) {
        // Recovers the query's extras from the failed request itself, since no answer exists; only
        // the two map-carrying request types have them.
        Map<String, String> params = message instanceof ShenquExtendReq ? ((ShenquExtendReq) message).extendInfo
                : message instanceof ShenquDetailReq ? ((ShenquDetailReq) message).extendInfo : null;
        // Comment add and delete carry no op in their extras, so their op is named from the
        // request type; other requests use their "op" entry.
        String op = message instanceof AddShenquCommentReq ? "comment_add"
                : message instanceof DelShenquCommentReq ? "comment_del" : params == null ? null : params.get("op");
        String[] callbacks = op == null ? null : CALLBACKS.get(op);
        // Only ops with a CALLBACKS entry produce an error callback, called with the EntError
        // alone; any other failure reaches no client.
        if (callbacks != null) {
            notifyClients(IShenquClient.class, callbacks[1], error);
        }
    }

    /**
     * Connection changes need no action here: the core holds no pending requests or lists to
     * rebuild.
     */
    @Override
    public void onSvcConnectChange(SvcConnectState state) {
    }

    /**
     * Parses a JSON array of flat objects into string maps, keeping each object's key order. Null
     * or empty text gives an empty list; text that is not an array of objects makes Gson throw,
     * and the exception propagates out of onAnswer.
     */
    private static List<Map<String, String>> mapList(String json) {
        List<Map<String, String>> out = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return out;
        }
        for (JsonElement item : JsonParser.parseString(json).getAsJsonArray()) {
            out.add(toStringMap(item.getAsJsonObject()));
        }
        return out;
    }

    /**
     * Null or empty text gives an empty map rather than null.
     */
    private static Map<String, String> stringMap(String json) {
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        return toStringMap(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Every value goes through getAsString: numbers and booleans become their text, so 5 becomes
     * "5", while a nested object, an array or a JSON null makes Gson throw.
     */
    private static Map<String, String> toStringMap(JsonObject object) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            map.put(e.getKey(), e.getValue().getAsString());
        }
        return map;
    }

    /**
     * Builds comment records from the list JSON. Known keys are removed from each map as they are
     * read, so only the unknown ones are left for extendInfo. Example: {uid:7, content:hi,
     * color:red} gives uid 7, comContent hi and extendInfo {color=red}; a missing number reads as
     * 0 and a missing text as null.
     */
    private static List<ShenquProtocol.ShenquCommentMarshall> comments(String json) {
        List<ShenquProtocol.ShenquCommentMarshall> out = new ArrayList<>();
        for (Map<String, String> m : mapList(json)) {
            ShenquProtocol.ShenquCommentMarshall c = new ShenquProtocol.ShenquCommentMarshall();
            c.uid = new Uint32(longOf(m.remove("uid")));
            c.commentId = new Uint64(longOf(m.remove("comment_id")));
            c.likeCount = new Uint64(longOf(m.remove("like_count")));
            c.userName = m.remove("user_name");
            c.comContent = m.remove("content");
            c.cdate = m.remove("cdate");
            c.logo_index = m.remove("logo_index");
            c.logo_url = m.remove("logo_url");
            c.extendInfo.putAll(m);
            out.add(c);
        }
        return out;
    }

    /** Bullet comments by the second of the video they appear at. */
    private static Map<Integer, List<ShenquDanmuInfo>> tanmu(String json) {
        Map<Integer, List<ShenquDanmuInfo>> out = new HashMap<>();
        for (Map<String, String> m : mapList(json)) {
            ShenquDanmuInfo info = new ShenquDanmuInfo();
            info.content = m.get("content");
            // Only the exact text "1" marks is_god.
            info.isGod = "1".equals(m.get("is_god"));
            // A missing or bad second files the comment under second 0.
            int second = intOf(m.get("second"), 0);
            // Comments of the same second keep their order from the JSON list.
            List<ShenquDanmuInfo> atSecond = out.get(second);
            if (atSecond == null) {
                atSecond = new ArrayList<>();
                out.put(second, atSecond);
            }
            atSecond.add(info);
        }
        return out;
    }
}
