/*
 * Open-detail click listener kept with one row of the new list and reused when that row is
 * recycled. The adapter sets the row's current item and position on every bind. A click first logs
 * the fragment's sub data code. It then opens the detail screen with that item, its position and
 * the adapter's whole item list. Last, it sends a click statistics event for the signed-in user,
 * keyed by the same sub data code.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistics.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;

final class ItemClickListener3 implements View.OnClickListener {
    final ShenquNewListAdapter adapter;

    private int position;

    private ShenquProtocol.ShenquDetailMarshall marshall;

    ItemClickListener3(ShenquNewListAdapter adapt) {
        adapter = adapt;
    }

    @Override
    public void onClick(View v) {
        Logger2.info(adapter.fragment.logTag, "ItemOnClick-->subDataCode=" + adapter.fragment.subDataCode);
        // The cast needs adapter.items to be an ArrayList, which is how the adapter creates it;
        // any other List type throws here.
        ActivityNavigator.openShenquDetail(adapter.context, marshall, position, (ArrayList<ShenquProtocol.ShenquDetailMarshall>)adapter.items, "11002");
        CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", adapter.fragment.subDataCode);
    }

    public void setMarshall(ShenquProtocol.ShenquDetailMarshall marshall) {
        this.marshall = marshall;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
