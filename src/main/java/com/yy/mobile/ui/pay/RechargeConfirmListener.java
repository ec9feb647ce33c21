/*
 * Handles the custom-amount input dialog of RechargeActivity. popupMessage turns the text into an
 * amount, and a positive amount is either applied directly or routed to the large-amount dialog,
 * depending on its size and the payment method.
 */
package com.yy.mobile.ui.pay;

import com.yy.mobile.ui.widget.dialog.DialogInputListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.pay.PayCoreImpl;

final class RechargeConfirmListener implements DialogInputListener {
	final RechargeActivity activity;

	RechargeConfirmListener(RechargeActivity activity){
		super();
		this.activity = activity;
	}
	
    @Override
    public final boolean confirm(String input){
        int amount = activity.popupMessage(input);
        // An amount of zero or less does nothing and leaves the dialog open.
        if(amount > 0){
           PaymentMethodItem currentPayType = activity.payTypeAdapter.getSelectedItem();
           // Amounts above 2000 go through the large-amount dialog unless the method is AmigoPay.
           // Any other method, or no method at all, does nothing. For example, 3000 with AmigoPay
           // is applied directly, while 3000 with no method selected is ignored.
           if(amount > 2000 && (currentPayType == null || !currentPayType.payType.equals(PayCoreImpl.PayType.AmigoPay)))
           {
              if(currentPayType != null && currentPayType.payType == PayCoreImpl.PayType.AliAppPay)
                  activity.showLargeAmountDialog(amount, true);
              else
              if(currentPayType != null && currentPayType.payType == PayCoreImpl.PayType.UnionPay)
                  activity.showLargeAmountDialog(amount, false);
           } else
           {
              activity.setCustomAmount(amount);
              activity.getDialogManager().dismissDialog();
              CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay", (new StringBuilder("Amount:")).append(amount).toString());
           }
        }
        return false;
    }

    @Override
    public final void cancel(){
        activity.getDialogManager().dismissDialog();
    }
}
