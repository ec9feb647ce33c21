/*
 * Click listener on the new anchor info header. It records a statistics event, then opens the
 * 640x640 avatar only when the view holder's hasLargeAvatar flag is set and userInfo is not null.
 */
package com.yy.mobile.ui.profile.anchor;

import android.content.Context;
import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class NewAnchorInfoAvatarClick implements View.OnClickListener {
  final NewAnchorInfoActivity activity;

  NewAnchorInfoAvatarClick(NewAnchorInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // The event is logged on every click, whether or not a photo opens.
    CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0001");
    if(this.activity.views.hasLargeAvatar && this.activity.userInfo != null) {
      ActivityNavigator.openPhotoUrl((Context) this.activity, this.activity.userInfo.iconUrl_640_640);
    }
  }
}
