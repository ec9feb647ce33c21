/*
 * Opens the detail screen for a tapped row and records the tap. onClick passes the adapter's
 * context, the bound record, its position and the adapter's whole item list. It then logs and
 * reports a "ShenQuZPClick" statistics event with the current user id and the fragment's static
 * subDataCode.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.statistics.StatisticsClient;

final class ShenquItemClickListener3 implements View.OnClickListener {
    final ShenquDetailAdapter2 adapter;

    /**
     * Set by the adapter on every getView, so they describe the row currently shown, not the one
     * the listener was first made for.
     */
    private ShenquDetailMarshall item;
    private int position;

    ShenquItemClickListener3(ShenquDetailAdapter2 adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openShenquDetail(this.adapter.context, this.item, this.position, this.adapter.items, "11001");
        Logger2.info("ShenquRecommendListFragment", "ItemOnClick-->subDataCode=" + ShenquRecommendListFragment.subDataCode);
        CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", ShenquRecommendListFragment.subDataCode);
    }

    public final void setItem(ShenquDetailMarshall item) {
        this.item = item;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
