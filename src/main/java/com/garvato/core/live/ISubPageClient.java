/*
 * Listener for live-list pages; the error callbacks and SubPageParseCallback report failure with
 * request code -1 and a null list, echoing dataCode and subDataCode.
 */
package com.garvato.core.live;

import com.garvato.core.ICoreClient;
import com.garvato.core.live.gson.LivePage;
import com.garvato.core.live.gson.LiveInfo;

import java.util.List;

public interface ISubPageClient extends ICoreClient {

    void onPageInfo(int requestCode, LivePage livePage, String dataCode, String subDataCode, boolean refresh);

    void onMultiPageInfo(int requestCode, List<LiveInfo> livePage, String dataCode, String subDataCode);
}
