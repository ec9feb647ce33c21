/*
 * Receives the outcome of a share. Success is logged and reported as a
 * "ChannelMenu"/"ShareSucceed" event for the current user id. Errors are logged with their
 * throwable, and cancellation is logged at verbose level only. The platform and action code
 * arguments are not read.
 */
package com.yy.mobile.ui.channel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.yy.mobile.util.log.Logger2;

import java.util.HashMap;

final class ChannelVideoShareResultListener implements PlatformActionListener
{
   final ChannelVideoFragment fragment;

   ChannelVideoShareResultListener(ChannelVideoFragment fragment)
   {
      this.fragment = fragment;
   }

   @Override
   public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap)
   {
      Logger2.info(this, "share ok!");
      CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelMenu", "ShareSucceed");
   }

   @Override
   public void onError(Platform platform, int i, Throwable throwable)
   {
      // The empty argument array means the message has no format values beyond the throwable.
      Logger2.error(this, "share error=%s", throwable, new Object[0]);
   }

   @Override
   public void onCancel(Platform platform, int i)
   {
      Logger2.verbose(this, "cancel share");
   }
}
