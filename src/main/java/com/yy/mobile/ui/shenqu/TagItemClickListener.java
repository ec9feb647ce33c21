/*
 * Click handler for a tag-list row or its cover. It opens the shenqu detail screen with the bound
 * marshall, its position and the adapter's whole list, logs the activity's subDataCode, then
 * reports a click statistic using that code as the label.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;

final class TagItemClickListener implements View.OnClickListener
{

    private ShenquProtocol.ShenquDetailMarshall marshall;
    private int position;
    final ShenquTagAdapter adapter;

    TagItemClickListener(ShenquTagAdapter shenquTagAdapter)
    {
        this.adapter = shenquTagAdapter;
    }

    @Override
    public void onClick(View view)
    {
        // The raw ArrayList cast needs the adapter's list to be an ArrayList; position indexes
        // into that same list.
        ActivityNavigator.openShenquDetail(adapter.context, marshall, position, (ArrayList)adapter.marshalls, "11001");
        Logger.info("ShenquTagActivity", (new StringBuilder("ItemOnClick-->subDataCode=")).append(adapter.activity.subDataCode).toString());
        StatisticsClient statisticsClient = CoreManager.getCore(StatisticsClient.class);
        statisticsClient.reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", adapter.activity.subDataCode);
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
