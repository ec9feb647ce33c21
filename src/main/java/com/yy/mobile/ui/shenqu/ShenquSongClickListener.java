/*
 * Opens the detail page of a rank row and reports the click. ShenquRankAdapter2 sets the item and
 * position on each bind. The adapter's full item list goes along, so the detail page receives
 * every ranked item and not only the clicked one. The event carries the activity's subDataCode.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.shenqu.ShenquProtocol;

import java.util.ArrayList;

final class ShenquSongClickListener implements View.OnClickListener {
  private ShenquProtocol.ShenquDetailMarshall item;
  private int position;

  final ShenquRankAdapter2 adapter;

  ShenquSongClickListener(final ShenquRankAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View v) {
    // The cast holds because the adapter creates items as an ArrayList; any other List type stored
    // in that field would throw ClassCastException here.
    ActivityNavigator.openShenquDetail(adapter.context, item, position, (ArrayList<ShenquProtocol.ShenquDetailMarshall>) adapter.items,
        "11001");
    Logger2.log("ShenquTodayActivity", "ItemOnClick-->subDataCode=" + adapter.activity.subDataCode);
    StatisticsClient core = CoreManager.getCore(StatisticsClient.class);
    long loginUid = CoreManager.getCore(IAuthCore.class).getUserId();
    // The event is reported after the page is opened, with the user id from IAuthCore.
    core.reportEvent(loginUid, "ShenQuZPClick", adapter.activity.subDataCode);
  }

  public final void setItem(ShenquProtocol.ShenquDetailMarshall item) {
    this.item = item;
  }

  public final void setPosition(int position) {
    this.position = position;
  }

}
