/*
 * Callbacks that carry the artist service's sign-in, daily sign-count and fans-list answers to
 * registered clients. Each method takes the answer's fields as separate arguments, with the result
 * code first. The sign methods also carry the request id and the signed-in uid, so a client can
 * match an answer to the request and user it belongs to.
 */
package com.garvato.core.artist;

import com.garvato.core.ICoreClient;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Answers of the artist service; ArtistImpl calls them by name with the answers' fields. */
public interface IArtistClient extends ICoreClient {
    /**
     * Anchor uids arrive as Uint32 values, both in owUids and as the keys of signInfos.
     */
    void onArtistSignInfo(int result, int reqId, long uid, Set<Uint32> owUids, String extendInfo, int myCountDays,
                          int todaySignLevel, int daySignAnchorCount, int totalSignLevel, int totalSignCount,
                          Map<Uint32, ArtistSignInfo> signInfos, String msg);

    void onArtistSign(int result, int reqId, long uid, long owUid, int todaySignLevel, int serialCount,
                      int experience, int todayFansCount, int totalSignTimes, int totalDays, int fansCount);

    void onAnchorDaySignCount(int result, int reqId, long uid, Set<Uint32> owUids, String extendInfo,
                              Map<Uint32, AnchorSignRecord> dayCounts, String reason);

    /**
     * The fans answers carry no request id; each fan is a map of string fields.
     */
    void onMyFansListInfo(int result, long uid, long anchorUid, Map<String, String> info);

    void onAnchorFansList(int result, long anchorUid, List<Map<String, String>> fansList, int totalCount,
                          int pageSize);
}
