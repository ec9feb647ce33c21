/*
 * Fetches live-channel data over HTTP: each query method builds common parameters, adds its own,
 * and queues a string request with RequestManager. Success and error go to callback objects that
 * keep a reference back to this instance. Those callbacks parse the reply and call notifyClients
 * on it, so results reach listener interfaces asynchronously, never as return values. Some paths
 * answer at once instead: a zero uid or a page count of zero or less notifies an empty or failed
 * result without any request, and requestMenus pushes a default tab list right after queuing its
 * request. Menu lookups read two static lists shared by every instance.
 */
package com.garvato.core.live;

import com.yy.mobile.http.CacheExpiryPolicy;
import com.yy.mobile.http.CacheMaxAgePolicy;
import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.BaseCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.gson.MenuInfo;
import com.garvato.core.utils.ClientNotifier;
import com.garvato.core.utils.HttpParamUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The manager of channel live
 *
 */
public class LiveDataImpl extends BaseCore implements ChannelStatsManager {

    /**
     * Static, so every instance shares both lists. getMenuInfo searches menuTabs first and uses
     * cachedMenuTabs only when nothing matches there.
     */
    final static List<MenuInfo> menuTabs = new ArrayList<MenuInfo>();
    final static List<MenuInfo> cachedMenuTabs = new ArrayList<MenuInfo>();
    /**
     * Items per page when SubPageParseCallback slices a fetched list; it is an instance field and
     * is not the pageSize parameter of querySubscriptions.
     */
    int pageSize = 50;

    // Reports a failed home info request to the IHomeClient listeners.
    static void notifyHomeInfoFailed(int requestCode) {
        // Fixed failure shape: code -1, no data, and requestCode echoed so the listener can match
        // it to its request.
        CoreManager2.getCore(ClientNotifier.class)
                .notifyClients(IHomeClient.class, "onGetHomeInfo", -1, null, false, requestCode, false);
    }

    static List<MenuInfo> createDefaultTabs() {
        List<MenuInfo> tabs = new ArrayList<MenuInfo>();
        MenuInfo home = new MenuInfo();
        // The only entry has id -1, the same id that its action URL ends with.
        home.id = -1;
        home.tabName = "首页";
        home.actionUrl = "garvato://LiveCenter/Nav/-1";
        tabs.add(home);
        return tabs;
    }

    @Override
    public void requestRecommendInfos(Boolean refresh) {
        String uriPath = ApiUrls.recommendEntLiveList;
        RequestParams requestParams = HttpParamUtils.createCommonParams();
        // The count of 10 is sent as a header, not as a query parameter.
        requestParams.putHeader("count", "10");
        RequestManager.getInstance().addStringRequest(uriPath, requestParams, new RecommendInfoCallback(this, refresh), new RecommendInfoErrorCallback(this));
    }

    @Override
    public void requestMenus() {
        String uriPath = ApiUrls.navInfoList;
        RequestParams requestParams = HttpParamUtils.createCommonParams();
        requestParams.setCachePolicy(new CacheExpiryPolicy());
        RequestManager.getInstance().addStringRequest(uriPath, requestParams, new MenuInfoCallback(this), new MenuInfoErrorCallback(this));
        // Listeners get the one-entry default tabs immediately, with a null second argument,
        // without waiting for the request queued above.
        notifyClients(IHomeClient.class, "onGetMenuInfos", createDefaultTabs(), null);
    }

    @Override
    public void queryHomeInfo(int page, int totalCount, boolean isNovice) {
        String uriPath = ApiUrls.channelIndexInfoList;
        RequestParams requestParams = HttpParamUtils.createCommonParams();
        requestParams.put("page", String.valueOf(page));
        requestParams.put("totalCount", String.valueOf(totalCount));
        // isNovice is sent only from page 2 on; page 1 or below omits it.
        if (page > 1) {
            requestParams.put("isNovice", String.valueOf(isNovice));
        }
        RequestManager.getInstance().addStringRequest(uriPath, requestParams, new HomeLiveCallback(this, page), new HomeLiveErrorCallback(this, page));
    }

    @Override
    public void querySubscriptions(long uid, int page, int pageSize) {
        Logger2.debug(this, "getSubscriptions uid:" + uid);
        int requestCode = 0;
        // A uid of 0 short-circuits: listeners receive an empty list and request code 0, and no
        // HTTP request is made.
        if (uid == 0) {
            notifyClients(ISubscriptionClient.class, "onGetSubscriptions", new ArrayList<>(1), requestCode);
        } else {
            String uriPath = ApiUrls.userLiveNotice;
            RequestParams requestParams = HttpParamUtils.createCommonParams();
            // Values go as headers, and the request gets a CacheMaxAgePolicy, while requestMenus
            // and queryAnchorInfo use CacheExpiryPolicy.
            requestParams.putHeader("uid", "" + uid);
            requestParams.putHeader("page", "" + page);
            requestParams.putHeader("pageSize", "" + pageSize);
            requestParams.setCachePolicy(new CacheMaxAgePolicy());
            RequestManager.getInstance().addStringRequest(uriPath, requestParams, new SubscriptionsCallback(this), new SubscriptionsErrorCallback(this));
        }
    }

    @Override
    public void queryPage(String dataCode, String subDataCode, int page) {
        Logger2.verbose(this, "jdoe, queryPageLive dataCode = " + dataCode + ", subDataCode = " + subDataCode + ", page = " + page + ", refresh = true");
        String uriPath = ApiUrls.liveList;
        RequestParams requestParams = HttpParamUtils.createCommonParams();
        requestParams.put("dataCode", dataCode);
        requestParams.put("subDataCode", subDataCode);
        requestParams.put("page", String.valueOf(page));
        RequestManager.getInstance().addStringRequest(uriPath, requestParams, new PageLiveCallback(this, dataCode, subDataCode, page), new PageLiveErrorCallback(this, dataCode, subDataCode));
    }

    @Override
    public void queryMultiPage(String dataCode, String subDataCode, int pageCount) {
        Logger2.verbose(this, "jdoe, queryPageLive dataCode = " + dataCode + ", subDataCode = " + subDataCode);
        // Example: a pageCount of -3 is clamped to 0, which then takes the failure branch below.
        if (pageCount < 0) {
            pageCount = 0;
        }
        if (pageCount == 0) {
            Logger2.warn(this, "queryMultiPageLive finish. page count is 0");
            // This is the same failure shape that the error callback uses: code -1 and a null
            // list.
            notifyClients(ISubPageClient.class, "onMultiPageInfo", -1, null, dataCode, subDataCode);
        } else {
            String uriPath = ApiUrls.liveList;
            RequestParams requestParams = HttpParamUtils.createCommonParams();
            requestParams.put("dataCode", dataCode);
            requestParams.put("subDataCode", subDataCode);
            // This always asks for page 0; SubPageParseCallback then keeps the first pageCount *
            // pageSize items of that single reply.
            requestParams.put("page", String.valueOf(0));
            RequestManager.getInstance().addStringRequest(uriPath, requestParams, new SubPageParseCallback(this, dataCode, subDataCode, pageCount), new MultiPageErrorCallback(this, dataCode, subDataCode));
        }
    }

    @Override
    public void queryAnchorInfo(long sid, long ssid, int needTimes) {
        String uriPath = ApiUrls.channelLiveAnchor;
        RequestParams requestParams = HttpParamUtils.createCommonParams();
        // sid and ssid travel as headers; needTimes is handed only to the success callback.
        requestParams.putHeader("sid", "" + sid);
        requestParams.putHeader("ssid", "" + ssid);
        requestParams.setCachePolicy(new CacheExpiryPolicy());
        RequestManager.getInstance().addStringRequest(uriPath, requestParams, new ChannelLiveAnchorCallback(this, needTimes), new ChannelLiveAnchorErrorCallback(this));
    }

    @Override
    public MenuInfo getMenuInfo(int id) {
        // A match on a sub tab returns its parent menu, not the sub tab, and only one level of
        // subTabs is searched.
        if (!StringUtils2.isNullOrEmpty(menuTabs)) {
            for (MenuInfo menu : menuTabs) {
                if (menu.id == id) {
                    return menu;
                }
                if (!StringUtils2.isNullOrEmpty(menu.subTabs)) {
                    for (MenuInfo sub1 : menu.subTabs) {
                        if (sub1.id == id) {
                            return menu;
                        }
                    }
                }
            }
        }
        if (!StringUtils2.isNullOrEmpty(cachedMenuTabs)) {
            for (MenuInfo menu : cachedMenuTabs) {
                if (menu.id == id) {
                    return menu;
                }
                if (!StringUtils2.isNullOrEmpty(menu.subTabs)) {
                    for (MenuInfo sub1 : menu.subTabs) {
                        if (sub1.id == id) {
                            return menu;
                        }
                    }
                }
            }
        }
        // The result is null when neither list holds the id at either level.
        return null;
    }

    @Override
    public void reportVisible() {
        // Sends true to INotifyLoadClient listeners; no request is involved.
        notifyClients(INotifyLoadClient.class, "onNotifyLoad", true);
    }
}
