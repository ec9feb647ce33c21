/*
 * Requests one page of the hot-girls list from ApiUrls.miRecommend, adding the page number as a
 * "page" parameter to the common params. A reply goes to HotGirlListCallback and a failure goes to
 * HotGirlListErrorListener. Both paths end in IHotGirlClient.onRefreshList, sent through
 * ConnectivityCore.
 */
package com.garvato.core.hotgirl;

import com.yy.mobile.http.RequestManager;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.ApiUrls;
import com.garvato.core.BaseCore;
import com.garvato.core.utils.HttpParamUtils;

/**
 * 热门美女
 */
public class HotGirlCoreImpl extends BaseCore implements IHotGirlCore {

    @Override
    public final void loadPage(int page) {
        final HotGirlListCallback callback = new HotGirlListCallback(this);
        final HotGirlListErrorListener errorListener = new HotGirlListErrorListener(this);

        final String url = ApiUrls.miRecommend;
        RequestParams params = HttpParamUtils.createParams();
        params.put("page", String.valueOf(page));
        Logger2.debug(this,"[tom] url = " +url + " page_no ============================" + page);
        RequestManager.getInstance().addStringRequest(url, params, callback, errorListener);
    }


}
