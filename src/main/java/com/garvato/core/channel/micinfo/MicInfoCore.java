/*
 * Defines the mic-info module: a query that takes top and sub channel ids and a size, a clear,
 * speak-state updates, and getters for queried results.
 */
package com.garvato.core.channel.micinfo;

import com.garvato.core.ICoreModule;

import java.util.List;

public interface MicInfoCore extends ICoreModule {

    /**
     * 查询主播麦序信息
     */
    void queryTopMicInfo(long topCid, long subCid, int size);

    void clear();

    public void updateChannelMicDetailedInfoSpeakState(int uid, int speaking);


    TopMicInfo getCurrentTopMicInfo();

    MicTopInfo getMapChannelMicDetailedInfoToAudienceInfo(String uid);

    List<MicTopInfo> getMicQueueListInfo();
}
