/*
 * Updates one item as bytes arrive. Each callback records the total size and sets state 1. For
 * positive progress it also computes the percentage and speed and then notifies clients.
 */
package com.garvato.core.shenqu;

import android.os.SystemClock;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.ProgressListener;

final class ShenquDownloadProgressListener implements ProgressListener {
    final ShenquDownLoadCore core;
    final ShenquDownLoadInfo shenquInfo;

    ShenquDownloadProgressListener(ShenquDownLoadCore shenquDownLoadCore, ShenquDownLoadInfo shenquDownLoadInfo) {
        this.core = shenquDownLoadCore;
        this.shenquInfo = shenquDownLoadInfo;
    }

    @Override
    public final void onProgress(ProgressInfo progressInfo) {
        long progress = progressInfo.getProgress();
        long total = progressInfo.getTotal();
        this.shenquInfo.totalsize = total;
        this.shenquInfo.size = ShenquDownLoadCore.formatSpeed(total, false);
        this.shenquInfo.state = 1;
        if (progress > 0) {
            // The first positive progress value is kept as a baseline, so speed counts only bytes
            // received since then. The error and response listeners reset the baseline to 0.
            if (this.shenquInfo.downloaded == 0) {
                this.shenquInfo.downloaded = progress;
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Percentage from 0 to 100; for example, 512000 of 2048000 bytes gives 25.
            int i = (int) ((100 * progress) / total);
            // Whole seconds since the core's shared start time, raised to at least 1 so the
            // division never uses zero. For example, 3145728 bytes past the baseline after 2 s
            // gives 1572864 per second, shown as 1.5mb/s.
            long j = (elapsedRealtime - this.core.lastStartTime) / 1000;
            if (j == 0) {
                j = 1;
            }
            this.shenquInfo.speed = ShenquDownLoadCore.formatSpeed((progress - this.shenquInfo.downloaded) / j, true);
            this.shenquInfo.step = i;
            this.core.notifyClients(IShenquDownLoadClient.class, "notifyUpdate", new Object[0]);
        }
    }
}
