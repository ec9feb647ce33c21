/*
 * Click listener that enters a channel for the anchor. It tries three sources in order: the live
 * top and sub ids, then roomIdLong, then signChLong. Each path records its own statistics event
 * and passes the string 12004.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.utils.StringChecker;
import com.yy.mobile.ui.utils.ActivityNavigator;

final class NewAnchorInfoLiveClick implements View.OnClickListener {
  final NewAnchorInfoActivity activity;

  NewAnchorInfoLiveClick(NewAnchorInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Nothing happens while entUserInfo is null. checkNetToast is only called once it is set, and
    // a false result ends the click.
    if(this.activity.entUserInfo != null && this.activity.checkNetToast()) {
      if(this.activity.entUserInfo.isLiving == 1) {
        CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0004");
        ActivityNavigator.openChannelAccess(view.getContext(), this.activity.entUserInfo.topId, this.activity.entUserInfo.subId, "12004");
      }
      else if(this.activity.entUserInfo.roomIdLong > 0) {
        CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0005");
        // A positive roomIdLong serves as both the top and the sub id; for example, 5001 opens
        // 5001/5001. Zero or a negative value falls through to signChLong.
        ActivityNavigator.openChannelAccess(view.getContext(), this.activity.entUserInfo.roomIdLong, this.activity.entUserInfo.roomIdLong, "12004");
      }
      else if(!StringChecker.isEmpty(this.activity.entUserInfo.signChLong)) {
        CoreManager.getCore(StatisticsClient.class).sendEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "0901", "0005");
        // signChLong is parsed as a decimal long for both ids. Text that is not a valid long makes
        // Long.parseLong throw NumberFormatException.
        ActivityNavigator.openChannelAccess(view.getContext(), Long.parseLong(this.activity.entUserInfo.signChLong), Long.parseLong(this.activity.entUserInfo.signChLong), "12004");
      }
    }

  }
}
