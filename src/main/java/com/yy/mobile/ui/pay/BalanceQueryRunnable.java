/*
 * Asks the activity's payManager for the red diamond balance of the current user, but only when
 * the activity reports a logged-in state. Otherwise it only logs that the query was skipped.
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.util.log.LogUtil;
import com.garvato.core.CoreProvider;

final class BalanceQueryRunnable implements Runnable {
   RechargeActivity activity;

   BalanceQueryRunnable(RechargeActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      RechargeActivity rechargeActivity = this.activity;
      boolean loggedIn = rechargeActivity.isLogined();
      if(!loggedIn) {
         LogUtil.e(this, "skip queryBalance, is not login state");
      } else {
         // The user id is read from the auth core twice: once for the log line and once for the
         // query.
         String message = "queryBalance " + CoreProvider.getAuthCore().getUserId();
         LogUtil.e(this, message);
         this.activity.payManager.queryRedDiamondAmount(CoreProvider.getAuthCore().getUserId());
      }
   }
}
