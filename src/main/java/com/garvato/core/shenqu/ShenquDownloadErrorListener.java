/*
 * Handles a failed download of one item. It cancels requests tagged with the item's url, resets
 * speed and the byte baseline, and moves the state to 4 if it was 0 or 4 and to 2 otherwise. It
 * then saves both lists and sends clients an error callback followed by an update.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ShenquDownloadErrorListener implements ErrorListener {
    final ShenquDownLoadCore core;
    final ShenquDownLoadInfo shenquInfo;

    ShenquDownloadErrorListener(ShenquDownLoadCore shenquDownLoadCore, ShenquDownLoadInfo shenquDownLoadInfo) {
        this.core = shenquDownLoadCore;
        this.shenquInfo = shenquDownLoadInfo;
    }

    @Override
    public final void onErrorResponse(RequestError requestError) {
        Logger2.debug("ShenquDownLoadCoreImpl", "Download onErrorResponse = " + requestError);
        this.core.cancelRequest(this.shenquInfo.videoUrl);
        this.shenquInfo.speed = "0.0kb/s";
        this.shenquInfo.downloaded = 0;
        if (this.shenquInfo.state == 0 || this.shenquInfo.state == 4) {
            this.shenquInfo.state = 4;
        } else {
            this.shenquInfo.state = 2;
        }
        // The state is changed and the save submitted before any client is notified, so handlers
        // read the updated item.
        this.core.saveAll();
        this.core.notifyClients(IShenquDownLoadClient.class, "notifyDownLoadError", new Object[0]);
        this.core.notifyClients(IShenquDownLoadClient.class, "notifyUpdate", new Object[0]);
    }
}
