/*
 * Opens the recharge screen through ActivityNavigator.openRecharge for the activity in the route
 * args, passing false as the second argument. It then writes a debug log entry.
 */
package com.yy.mobile.ui.utils.rest;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.yy.mobile.ui.utils.rest.api.RouteArgs;
import com.yy.mobile.util.log.Logger2;

final class RechargeCenterTask implements Runnable {
  final RechargeCenterRoute route;
  final RouteArgs data;

  RechargeCenterTask(RechargeCenterRoute route, RouteArgs data) {
    this.route = route;
    this.data = data;
  }

  @Override public final void run() {
    // Navigation comes before logging, so if openRecharge throws, the log entry is not written.
    ActivityNavigator.openRecharge(data.activity, false);
    Logger2.debug(this, "rjones toRechargeActivity");
  }
}
