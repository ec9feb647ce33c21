/*
 * Reacts to a tap in the RechargeActivity payment-method list. An enabled item is selected at
 * once, the amount list is rebuilt with the first amount chosen, and a phone-number dialog opens
 * whose PhoneInputDialogListener receives the previous index to restore on cancel. Any other item
 * is selected only when it differs from the current one, possibly followed by the large-amount
 * dialog and a statistics event.
 */
package com.yy.mobile.ui.pay;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.AdapterView;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;
import com.garvato.core.pay.PayCoreImpl;

final class PayModeItemClickListener implements AdapterView.OnItemClickListener {
	final RechargeActivity activity;
	
	PayModeItemClickListener(RechargeActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // Read before any change so that the phone dialog can put the old selection back.
        int oldItem = activity.payTypeAdapter.getSelectedIndex();
        PaymentMethodItem newItem = activity.payTypeAdapter.getItemAt(position);
        if(newItem != null && newItem.isEnabled())
        {
            activity.payTypeAdapter.setSelectedIndex(position);
            activity.payTypeAdapter.notifyDataSetChanged();
            activity.customAmountItem.bonusIncluded = false;
            activity.refreshAmountList();
            activity.amountAdapter.setSelectedIndex(0);
            activity.getDialogManager().showInputDialog(activity.getString(R.string.input_phone_number_hint), 11, new PhoneInputDialogListener(this, oldItem, position, newItem));
        } else
        if(activity.payTypeAdapter.getSelectedIndex() != position)
        {
            // Reached only when the tapped item is disabled or null and not already selected.
            // Tapping the current item again changes nothing and reports nothing.
            activity.payTypeAdapter.setSelectedIndex(position);
            activity.payTypeAdapter.notifyDataSetChanged();
            activity.refreshAmountList();
            AmountPayItem amountSelected = activity.amountAdapter.getSelectedItem();
            // The large-amount dialog appears only when the new method is not AliAppPay and the
            // selected amount carries a bonus and exceeds 2000. For example, 3000 with a bonus
            // shows it, but 2000 does not.
            if(newItem != null && newItem.payType != PayCoreImpl.PayType.AliAppPay && amountSelected != null && amountSelected.bonusIncluded && amountSelected.amount > 2000)
                activity.showLargeAmountDialog(amountSelected.amount, false);
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "Pay", (new StringBuilder("Mode:")).append(newItem.label).toString());
        }
	}

}
