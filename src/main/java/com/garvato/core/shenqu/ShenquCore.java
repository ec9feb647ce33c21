/*
 * Declares every query of the short-video core; all return void and are answered later through
 * IShenquClient. Many methods are second names for one request, so callers written against either
 * name reach the same query. In ShenquTiming the paging and reset hooks do no work of their own.
 */
package com.garvato.core.shenqu;

/**
 * The short-video core (ShenquTiming): list, detail, comment, favourite and share queries to the
 * shenqu service; answers go to IShenquClient. The screens keep their own page numbers and ask
 * each page; prepareRequest, requestList, onLoadMore and the resets are the hooks they call first.
 */
public interface ShenquCore extends IShenquCore {
    void queryTabList();

    void checkMyFollow();

    void refreshFollows();

    /** One page of the followed anchors' works (answer onQueryShenquMyFollowList). */
    void queryMyFollowList(int pageNo, int pageSize);

    void queryMainPageAllRank();

    void queryTagRank(long tagId, int pageNo);

    void queryTimePointRank(int type, int pageNo, int pageSize, String time);

    void queryLatestRank(int pageNo);

    /**
     * In ShenquTiming, queryLeaderBoard, queryLeaderBoardList and IShenquCore's
     * queryLeaderBoardListRank all send this same request, and reqShenquLeaderBoardListAllRank
     * reuses its op with a tag id, so one answer callback serves all of them.
     */
    void reqLeaderBoardListRank(int boardsType, int pageNo, int pageSize);

    void queryLeaderBoard(int boardsType, int pageNo, int pageSize);

    void queryLeaderBoardList(int boardsType, int pageNo, int pageSize);

    void reqShenquLeaderBoardListAllRank(int tagId, int pageNo, int pageSize);

    void queryTodayShenqu();

    /**
     * In ShenquTiming both same-song names forward to querySameSongRank, which fixes the page size
     * at 20.
     */
    void requestSameSongList(long shenquId, long authorId, String songName, int pageNo);

    void querySameSongList(long shenquId, long authorId, String songName, int pageNo);

    void queryShenquInfo(long shenquId);

    /**
     * Forwards to queryShenquInfo, which sends a typed detail request rather than a plain map
     * query.
     */
    void requestDetail(long shenquId);

    void queryAnchorWorks(long shenquId, long anchorId, int offset, int pageSize);

    /**
     * Forwards to queryAnchorWorks, which pages by offset, not by page number.
     */
    void queryOwnerShenquList(long shenquId, long anchorId, int offset, int pageSize);

    void queryAnchorComposition(long anchorId, int count, String from);

    /**
     * Forwards to queryAnchorComposition, which always asks for page 1 with count as its size.
     */
    void requestShenquList(long anchorId, int count, String from);

    void queryPublishedList(long uid, int pageNo, int pageSize);

    void queryShenquFavorList(long uid, int pageNo, int pageSize);

    /**
     * Forwards to queryShenquFavorList with the same arguments.
     */
    void reqQuerySongFavor(long uid, int pageNo, int pageSize);

    void queryFavorCount(long uid);

    void queryIsFavor(long uid, long shenquId);

    void addFavor(long shenquId);

    void cancelFavor(long shenquId);

    void addShenquShare(long shenquId);

    void queryShareRecommend();

    void requestShareRecommend();

    void queryShenquActivityUrl(long shenquId);

    void queryComments(long shenquId, int offset, int pageSize);

    /**
     * Pages are turned into offsets for queryComments: page 2 of 20 starts at offset 40... no, at
     * offset 20, since page 1 starts at 0.
     */
    void queryTanmuList(long shenquId, int pageNo, int pageSize);

    void queryCommentList(long shenquId, long authorId, int playPos);

    void queryCommentCount(long shenquId);

    /**
     * Forwards to queryCommentCount.
     */
    void queryShenquCommentCount(long shenquId);

    void addComment(long shenquId, int playPos, String comment);

    void likeComment(long shenquId, long commentId);

    void deleteComment(long commentId, long shenquId);

    void queryShenquTanmu(long shenquId);

    void queryTanmuConfig(long shenquId);

    void reportPlay(long shenquId, String deviceInfo);

    void prepareRequest();

    void requestList();

    void onLoadMore();

    void prepareRecommendRequest();

    void resetQuery();

    void resetCache();

    void resetLeaderBoardList();

    /**
     * ShenquTiming only stores this value and hands it back; no request reads it.
     */
    void setCurrentShenquId(long shenquId);

    long getCurrentShenquId();

    /**
     * False until setPlayConfirmed(true) has been called.
     */
    boolean isMobilePlayAllowed();

    void setPlayConfirmed(boolean confirmed);
}
