/*
 * Receives the share SDK's result for one item. On success it records the item, count view and
 * adapter under the item's resId so the later server reply can update them. It then asks
 * ShenquCore to register the share, reports a statistics event and posts a local count update.
 * Errors and cancels are only logged.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.shenqu.ShenquCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {
    final ShenquShareManager manager;
    final ShenquDetailMarshall marshall;
    final TextView countView;
    final BaseAdapter adapter;
    final long resId;

    ShareActionListener(ShenquShareManager manager, ShenquDetailMarshall marshall, TextView countView,
                        BaseAdapter adapter, long resId) {
        this.manager = manager;
        this.marshall = marshall;
        this.countView = countView;
        this.adapter = adapter;
        this.resId = resId;
    }

    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

        ShareRecord ss = new ShareRecord(manager);

        ss.marshall = marshall;
        ss.countView = this.countView;
        ss.adapter  = adapter;

        // Keyed by resId's string form, which must match String.valueOf(resId) in addShareCount
        // and the resid value in onAddShenquShare; a second share of the same item replaces the
        // earlier record.
        manager.shareRecords.put(marshall.resId.toString(), ss);

        CoreManager2.getCore(ShenquCore.class).addShenquShare(resId);
        long uid = CoreManager.getCore(IAuthCore.class).getUserId();
        CoreManager.getCore(StatisticsClient.class).report(uid,"ShenQuPlayPage", "Share");
        // Posted through UiHandler so that the count view is changed from that handler rather than
        // from the share callback.
        new UiHandler().post(new ShareCountRunnable(this));
    }

    public void onError(Platform platform, int i, Throwable throwable) {
        Logger2.error(this, "share resId=%d,error=%s", resId,throwable);
    }

    public void onCancel(Platform platform, int i) {
        Logger2.info(this, "cancel share");
    }
}
