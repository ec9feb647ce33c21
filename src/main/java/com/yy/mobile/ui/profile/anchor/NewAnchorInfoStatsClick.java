/*
 * Click listener that records the statistics event with code 0003 for the current user, whose id
 * comes from IAuthCore. All sendEvent calls in these click handlers use the group 0901.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class NewAnchorInfoStatsClick implements View.OnClickListener {
  final NewAnchorInfoActivity activity;

  NewAnchorInfoStatsClick(NewAnchorInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0003");
    this.activity.getContext();
    long uid = this.activity.anchorUid;
  }
}
