/*
 * Listener for anchor info and recommended lives; RecommendInfoCallback calls onGetRecommendInfos
 * with null and false on any failure.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.AnchorLiveInfo;
import com.garvato.core.live.gson.LiveItem;

import java.util.List;

public interface IAnchorClient extends ICoreClient {

    void onGetAnchorInfo(AnchorLiveInfo anchorLiveInfo, int requestTag);

    void onGetRecommendInfos(List<LiveItem> mLiveRecommendList, Boolean refresh);
}
