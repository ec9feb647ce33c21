/*
 * Finishes one download. It sets the item's state to 3, reports a completion event with the item
 * id for the current user, and moves the item from the in-progress list to the front of the
 * finished list. It then saves both lists and notifies clients.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class ShenquDownloadResponseListener implements ResponseListener {
    final ShenquDownLoadCore core;
    final ShenquDownLoadInfo shenquInfo;

    ShenquDownloadResponseListener(ShenquDownLoadCore shenquDownLoadCore, ShenquDownLoadInfo shenquDownLoadInfo) {
        this.core = shenquDownLoadCore;
        this.shenquInfo = shenquDownLoadInfo;
    }

    @Override
    public final void onResponse(Object obj) {
        Logger2.debug("ShenquDownLoadCoreImpl", "Download onResponse = " + this.shenquInfo);
        // Clears the speed baseline so a later progress run on the same item starts again from
        // zero.
        this.shenquInfo.downloaded = 0;
        this.shenquInfo.state = 3;
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuDownLoadComplete", this.shenquInfo.shenquId + "");
        this.core.downloadingList.remove(this.shenquInfo);
        // An item already in the finished list is not added a second time and does not become the
        // current download.
        if (!this.core.downloadedList.contains(this.shenquInfo)) {
            this.core.downloadedList.add(0, this.shenquInfo);
            this.core.setCurrentDownload(this.shenquInfo);
        }
        this.core.saveAll();
        this.core.notifyDownloadChanged();
    }
}
