/*
 * When clicked, asks the activity to show the red point, but only if the activity's checkNetToast
 * returns true; otherwise nothing further happens.
 */
package com.yy.mobile.ui.pay;

import android.view.View;

final class RechargeRetryClickListener implements View.OnClickListener {
   RechargeActivity activity;

   RechargeRetryClickListener(RechargeActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      if(this.activity.checkNetToast()) {
         this.activity.showRedPoint(true);
      }
   }
}
