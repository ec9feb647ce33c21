/*
 * Checks the phone number typed into the dialog opened by PayModeItemClickListener. Input of at
 * least 11 characters starting with '1' is stored on the activity; then the method at index is
 * selected, the amount list is rebuilt, the dialog closes and a "Pay" event is reported. Anything
 * else shows an invalid-number toast and leaves the dialog open.
 */
package com.yy.mobile.ui.pay;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.widget.dialog.DialogInputListener;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

final class PhoneInputDialogListener implements DialogInputListener {
	final PayModeItemClickListener parentListener;
	final int amount;
	final int index;
	final PaymentMethodItem item;
	
	PhoneInputDialogListener(PayModeItemClickListener parentListener, int amount, int index, PaymentMethodItem item){
		super();
		this.parentListener = parentListener;
		this.amount = amount;
		this.index = index;
		this.item = item;
		
	}

	@Override
	public final boolean confirm(String input){
        // "12345678901" passes, "2345678901" fails on its first character and "1234567" fails on
        // length. Longer input such as "123456789012" also passes, since only a minimum length is
        // checked.
        if(input != null && input.length() >= 11 && input.charAt(0) == '1'){
           parentListener.activity.phoneNumber = input;
           parentListener.activity.payTypeAdapter.setSelectedIndex(index);
           parentListener.activity.payTypeAdapter.notifyDataSetChanged();
           parentListener.activity.customAmountItem.bonusIncluded = false;
           parentListener.activity.refreshAmountList();
           parentListener.activity.getDialogManager().dismissDialog();
           CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay", (new StringBuilder("Mode:")).append(item.label).toString());
        }else{
           parentListener.activity.toast(R.string.phone_number_invalid);
        }
		return false;
	}

	@Override
	public final void cancel(){
		// The field named amount holds the index that was selected before the tap, so cancelling
		// puts the previous payment method back.
		parentListener.activity.payTypeAdapter.setSelectedIndex(amount);
        parentListener.activity.payTypeAdapter.notifyDataSetChanged();
        parentListener.activity.refreshAmountList();
        parentListener.activity.getDialogManager().dismissDialog();
	}

}
