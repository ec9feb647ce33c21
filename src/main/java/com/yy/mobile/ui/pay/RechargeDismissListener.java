/*
 * Clears the activity's isRecharging flag whenever the attached dialog is dismissed, whatever way
 * the dialog was closed.
 */
package com.yy.mobile.ui.pay;

import android.content.DialogInterface;

final class RechargeDismissListener implements DialogInterface.OnDismissListener {
   RechargeActivity activity;

   RechargeDismissListener(RechargeActivity activity) {
      this.activity = activity;
   }

   public final void onDismiss(DialogInterface dialogInterface) {
      this.activity.isRecharging = false;
   }
}
