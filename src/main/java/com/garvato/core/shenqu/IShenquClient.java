/*
 * Declares the callbacks the short-video core and player send to screens. Query answers come first
 * and pair a result code with their data; paged lists add isEnd or endFlag, and most add an
 * extendInfo map. The later methods carry no result code. onQueryShenquInfo is the only query
 * whose Error counterpart is declared here.
 */
package com.garvato.core.shenqu;

import com.garvato.core.ICoreClient;
import com.garvato.core.ent.EntError;
import com.yy.mobile.yyprotocol.core.ProtocolData;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;

/**
 * Answers of the short-video core (ShenquTiming) and the player's events (ShenquEventNotifier).
 * Screens take them through @ClientEvent(IShenquClient.class) methods of these names. Each query
 * that can fail also has a NAME + "Error"(EntError) callback.
 */
public interface IShenquClient extends ICoreClient {
    /**
     * result is a long in most list callbacks but an int in the comment, favour and anchor ones,
     * so a receiving method must use exactly the parameter types shown.
     */
    void onQueryShenquTabListRank(long result, List<Map<String, String>> tabs, Map<String, String> extendInfo);

    void onCheckShenquMyFollow(int result, boolean hasNew, Map<String, String> extendInfo);

    /**
     * Argument order varies: here extendInfo comes before isEnd, while onQueryShenquTagRank puts
     * isEnd first, so copy each signature rather than following one pattern.
     */
    void onQueryShenquMyFollowList(long result, List<ShenquProtocol.ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd);

    /**
     * Alone among the lists, it also passes tag ids as Uint32 values.
     */
    void onQueryShenquMainPageRankAllRank(long result, List<ShenquProtocol.ShenquDetailMarshall> list, List<Uint32> tagIds, Map<String, String> extendInfo);

    void onQueryShenquTagRank(long result, List<ShenquProtocol.ShenquDetailMarshall> list, boolean isEnd, Map<String, String> extendInfo);

    void onQueryShenquTimePointRank(long result, List<ShenquProtocol.ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd);

    void onQueryShenquLatestRank(long result, List<ShenquProtocol.ShenquDetailMarshall> list, boolean isEnd);

    void onQueryShenquLeaderBoardListRank(long result, List<ShenquProtocol.ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd);

    void onQueryTodayShenqu(long result, List<ShenquProtocol.ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd);

    void onQuerySameSongRank(long result, int count, List<ShenquProtocol.ShenquDetailMarshall> list, Map<String, String> extendInfo, boolean isEnd);

    void onQueryShenquInfo(long result, ShenquProtocol.ShenquDetailMarshall info, Map<String, String> extendInfo);

    /**
     * Paging here uses an int endFlag instead of a boolean, and the list comes last, after
     * extendInfo.
     */
    void onQueryAnchorDetailPage(int result, int endFlag, long anchorId, Map<String, String> extendInfo, List<ShenquProtocol.ShenquDetailMarshall> list);

    void onQueryAnchorComposition(int result, int endFlag, long page, Map<String, String> extendInfo, List<ShenquProtocol.ShenquDetailMarshall> list);

    /**
     * uid comes before result, unlike every other callback here.
     */
    void onQueryShenquPublishedList(long uid, long result, List<ShenquProtocol.ShenquDetailMarshall> list, boolean isEnd);

    void onQueryShenquFavorList(int result, List<ShenquProtocol.ShenquDetailMarshall> list, boolean isEnd);

    void onQueryShenquFavorCount(int result, int count, long uid);

    void onQueryShenquCommentCount(int result, long resId, int count);

    void onQueryShenquCommentList(int result, long resId, List<ShenquProtocol.ShenquCommentMarshall> list, long serverTime, boolean isEnd);

    /**
     * Comment and share answers both carry hideRookiePrompt and hasWarn, but onAddShenquShare puts
     * extendInfo first.
     */
    void onAddShenquComment(int result, boolean hideRookiePrompt, boolean hasWarn, Map<String, String> extendInfo);

    void onDelShenquComment(int result);

    void onLikeShenquComment(int result, long commentId, long likeCount);

    void onAddShenquShare(int result, Map<String, String> extendInfo, boolean hideRookiePrompt, boolean hasWarn);

    void onAddShenquFavor(int result, long resId);

    void onCancelShenquFavor(int result, long resId);

    void onShenquIsFavor(int result, long resId);

    void onQueryShareRecommend(long result, Map<String, String> content, Map<String, String> extendInfo);

    void onQueryShenquActivityUrl(long result, String url);

    /**
     * The danmu come grouped in a map keyed by Integer.
     */
    void onQueryShenquTanmu(int result, Map<Integer, List<ShenquDanmuInfo>> tanmu, Map<String, String> extendInfo);

    /**
     * resId is an int here, while the favour and comment callbacks use a long.
     */
    void onAddCompleteWatchList(int result, int resId, Map<String, String> extendInfo);

    /**
     * From here on the methods carry no result code.
     */
    void onChangeDetail(ProtocolData data, int position);

    void onChangeSongAndInfo(long shenquId, String videoUrl);

    void startShenquBannerActivity(String url, String owner);

    void handlerUserComment(String comment, int index);

    void clickToPlay();

    void clickToShare();

    void hideDismiss();

    /**
     * Carries an EntError in place of a result code.
     */
    void onQueryShenquInfoError(EntError error);
}
