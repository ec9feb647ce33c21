/*
 * Requests go out asynchronously and their answers arrive as IArtistClient calls. Only
 * getAnchorTabList returns data directly, giving the tabs last kept.
 */
package com.garvato.core.artist;

import com.garvato.core.ICoreModule;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.List;
import java.util.Set;

/**
 * Fans' daily sign-in for anchors (sign, the fan's and the anchor's counts), the anchor's fan list
 * and the tabs of the anchor page. An empty owner set or owner 0 means the anchor on the mic of the
 * joined room.
 */
public interface ArtistCore extends ICoreModule {
    /**
     * The four with values go out as the flag list in this order.
     */
    void questArtistSignInfo(int reqId, Set<Uint32> owUids, String extendInfo, int withCount, int withLevel,
                             int withAnchorCount, int withTotal);

    /**
     * a to e go out as the five flags, in order.
     */
    void artistSign(long uid, long owUid, int a, int b, int c, int d, int e, String extendInfo);

    void queryAnchorDaySignCount(long uid, Set<Uint32> owUids, String extendInfo);

    void queryMyFansListInfo(long uid, long anchorUid);

    void queryAnchorFansList(long anchorUid, int pageIndex, int pageSize);

    List<AnchorTabInfo> getAnchorTabList();
}
