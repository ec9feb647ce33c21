/*
 * On confirm, opens an SMS composer through a SENDTO intent addressed to smsNumber with smsBody
 * prefilled, then flags the activity to query the balance. Cancel does nothing.
 */
package com.yy.mobile.ui.pay;

import android.content.Intent;
import android.net.Uri;

import com.yy.mobile.ui.widget.dialog.DialogActionListener;

final class SmsInviteDialogListener implements DialogActionListener {
   RechargeActivity activity;
   String smsNumber;
   String smsBody;

   SmsInviteDialogListener(RechargeActivity activity, String smsNumber, String smsBody) {
      this.activity = activity;
      this.smsNumber = smsNumber;
      this.smsBody = smsBody;
   }

   public final void onCancel() {}

   public final void onConfirm() {
      // smsNumber is parsed as a complete URI, so it must already include its scheme for SENDTO to
      // resolve.
      Uri smsToUri = Uri.parse(this.smsNumber);
      Intent smsFromIntent = new Intent("android.intent.action.SENDTO", smsToUri);
      smsFromIntent.putExtra("sms_body", this.smsBody);
      smsFromIntent.setFlags(67108864);
      smsFromIntent.addFlags(536870912);
      this.activity.getContext().startActivity(smsFromIntent);
      // Set after launching the composer so the activity can query the balance later.
      this.activity.needQueryBalance = true;
   }
}
