/*
 * Declares the requests behind the home screen's live lists. Each query method only starts a
 * request, and its result arrives later as a client callback rather than a return value.
 * getMenuInfo is the one method that returns its answer directly.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreModule;
import com.garvato.core.live.gson.MenuInfo;

/**
 * The live lists of the home screen over HTTP: menus, the home feed, the pages of a category,
 * recommendations, followed anchors live now and the anchor of a channel. Answers go to
 * IHomeClient, ISubPageClient, IAnchorClient and ISubscriptionClient.
 */
public interface ChannelStatsManager extends ICoreModule {

    void requestRecommendInfos(Boolean refresh);

    void requestMenus();

    void queryHomeInfo(int page, int totalCount, boolean isNovice);

    void querySubscriptions(long uid, int page, int pageSize);

    void queryPage(String dataCode, String subDataCode, int page);

    void queryMultiPage(String dataCode, String subDataCode, int pageCount);

    void queryAnchorInfo(long sid, long ssid, int needTimes);

    /**
     * The menu of this id, or the menu holding a sub tab of this id; null if none.
     */
    MenuInfo getMenuInfo(int id);

    void reportVisible();
}
