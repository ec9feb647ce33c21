/*
 * On close, tells the owning RechargeActivity's dialog manager to dismiss its dialog.
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.ui.widget.dialog.DialogCloseListener;

final class DialogDismissCallback implements DialogCloseListener {
   RechargeActivity activity;

   DialogDismissCallback(RechargeActivity activity) {
      this.activity = activity;
   }

   public final void onDismiss() {
      this.activity.getDialogManager().dismissDialog();
   }
}
