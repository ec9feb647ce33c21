/*
 * Pairs a pay type with its display label for the payment method list. getUrl returns the label,
 * and isEnabled is true only for the Sms pay type, which makes PayItemAdapter use the custom
 * background when that row is selected.
 */
package com.yy.mobile.ui.pay;

import com.garvato.core.pay.PayCoreImpl.PayType;

public final class PaymentMethodItem implements PayInfoProvider {
   public PayType payType = PayType.AliAppPay;
   public String label = "";

   public PaymentMethodItem(PayType payType, String label) {
      this.payType = payType;
      this.label = label;
   }

   public final String getUrl() {
      return this.label;
   }

   public final boolean isEnabled() {
      boolean isSms;
      if(this.payType == PayType.Sms) {
         isSms = true;
      } else {
         isSms = false;
      }

      return isSms;
   }
}
