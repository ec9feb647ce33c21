/*
 * Handles a tap on an item of the latest list: logs and reports a click statistic tagged with the
 * adapter's subDataCode, then opens the detail screen for the tapped item.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.view.View.OnClickListener;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquProtocol;
import com.garvato.core.statistic.StatisticsClient;

import java.util.ArrayList;

final class ShenquLatestItemClickListener implements OnClickListener {
    final ShenquDetailAdapter adapter;
    final ShenquProtocol.ShenquDetailMarshall marshall;
    final int position;

    ShenquLatestItemClickListener(ShenquDetailAdapter adapter, ShenquProtocol.ShenquDetailMarshall marshall, int position) {
        this.adapter = adapter;
        this.marshall = marshall;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Logger2.info("ShenquLatestListAdapter", "setOnClickListener-->mSubDataCode=" + this.adapter.subDataCode);
        CoreManager.getCore(StatisticsClient.class).sendEventStatistic(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", this.adapter.subDataCode);
        // Passes the tapped item, its position and the adapter's whole list, which must be an
        // ArrayList at runtime for this cast to hold, plus the fixed source code 11002.
        ActivityNavigator.openShenquDetail(this.adapter.context, this.marshall, this.position, (ArrayList) this.adapter.items, "11002");
    }
}
