package com.garvato.core.truelove;

import com.garvato.core.ICoreClient;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.Map;

/** What TrueLoveCore tells its screens. */
public interface ITrueLoveClient extends ICoreClient {

    /** Whether the logged-in fan may still give the privilege like (status 0) to the song shenquId. */
    void onQueryShenquPrivilegeLikeStatus(long result, long status, long shenquId);

    /** The privilege like of shenquId was added (result 0). */
    void onShenquPrivilegeLikeAdd(long result, long shenquId);

    /** The logged-in fan's records came into TrueLoveInfo.records (TrueLoveCore.requestInfo). */
    void onTrueLoveInfo();

    /** An anchor's number of true-love fans. */
    void onAnchorFansNum(Uint32 code, long anchorId, long fansNum, Map<String, String> extras);
}
