/*
 * Four short-video queries shared by the same-song and time-slot screens: a reset hook and three
 * paged rank queries. None returns a result; answers arrive later as callbacks.
 */
package com.garvato.core.shenqu;

import com.garvato.core.ICoreModule;

/**
 * The short-video core under the name the same-song and time-slot screens use; ShenquCore extends
 * it, so CoreManager gives ShenquTiming for both names.
 */
public interface IShenquCore extends ICoreModule {
    void reset();

    void querySameSongRank(long shenquId, long authorId, String songName, int pageNo);

    void queryLeaderBoardListRank(int boardsType, int pageNo, int pageSize);

    void queryShenquTimePointRank(int type, int pageNo, int pageSize, String time);
}
