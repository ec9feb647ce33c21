/*
 * Click listener for the subscribe button whose behaviour follows the view holder's subscribed
 * flag. It records event 0006 when the flag is set.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.subscribe.SubscribeService;

final class NewAnchorInfoSubscribeClick implements View.OnClickListener {
  final NewAnchorInfoActivity activity;

  NewAnchorInfoSubscribeClick(NewAnchorInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    if(this.activity.views.subscribed) {
      CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0006");
      this.activity.getContext();
      long uid = this.activity.anchorUid;
    }
    else {
      // When the flag is not set, it records event 0019. A logged-in user is then subscribed to
      // anchorUid through SubscribeService; otherwise the login dialog is shown. The subscribed
      // flag is not changed here.
      CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0019");
      if(CoreManager2.getAuthCore().isLogined()) {
        CoreManager.getCore(SubscribeService.class).subscribe(this.activity.anchorUid);
      }
      else {
        this.activity.showLoginDialog();
      }
    }
  }
}
