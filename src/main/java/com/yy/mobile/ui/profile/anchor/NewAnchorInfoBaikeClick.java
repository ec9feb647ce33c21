/*
 * Click listener that records a statistics event, then takes one of three paths: consume the
 * click, open the anchor's wiki page, or open the anchor detail screen.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.ApiUrls;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class NewAnchorInfoBaikeClick implements View.OnClickListener {
  final NewAnchorInfoActivity activity;

  NewAnchorInfoBaikeClick(NewAnchorInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0002");
    // When unusedFlag is set, this click is consumed and the flag is cleared, so only the next
    // click navigates.
    if(this.activity.unusedFlag) {
      this.activity.unusedFlag = false;
      return;
    }

    if(this.activity.views.hasBaike && this.activity.userInfo != null) {
      ActivityNavigator.openWebPage(this.activity, ApiUrls.wikiUrl + this.activity.userInfo.yyId);
      return;
    }

    // Reached when hasBaike is false or userInfo is null. entUserInfo is passed on as it stands.
    ActivityNavigator.openAnchorDetail(this.activity, this.activity.entUserInfo);
  }
}
