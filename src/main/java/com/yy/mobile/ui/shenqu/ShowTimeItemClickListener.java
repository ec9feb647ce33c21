/*
 * Click handler for a hot-list row or its cover. It opens the shenqu detail screen with the bound
 * marshall, its position and the adapter's whole list, then reports a click statistic labelled
 * "Hot" for the current user.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;

/**
 * 最热列表
 */
final class ShowTimeItemClickListener implements View.OnClickListener {

    /**
     * The adapter sets this on every bind, so a recycled row opens whatever it currently shows.
     */
    private ShenquProtocol.ShenquDetailMarshall marshall;
    private int position;
    final ShenquShowTimeAdapter adapter;

    ShowTimeItemClickListener(ShenquShowTimeAdapter shenquShowTimeAdapter)
    {
        this.adapter = shenquShowTimeAdapter;
    }

    @Override
    public void onClick(View view)
    {
        ActivityNavigator.openShenquDetail(adapter.context, marshall, position, (ArrayList)adapter.marshalls, "11001");
        StatisticsClient statisticsClient = CoreManager.getCore(StatisticsClient.class);
        statisticsClient.reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", "Hot");
    }

    public void setMarshall(ShenquProtocol.ShenquDetailMarshall marshall)
    {
        this.marshall = marshall;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

}
