/*
 * Handles taps on RechargeActivity's amount list. A row without a product is the custom-amount
 * entry and opens the amount input only once a payment method is selected. A row with a product
 * becomes the new selection and reports an analytics event.
 */
package com.yy.mobile.ui.pay;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.AdapterView;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistics.StatisticsClient;

final class RechargeItemClickListener implements AdapterView.OnItemClickListener {
   RechargeActivity activity;

   RechargeItemClickListener(RechargeActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      AmountPayItem amountPayItem = this.activity.amountAdapter.getItemAt(position);
      if(amountPayItem != null) {
         // A null product marks the custom-amount row. Its input needs a chosen payment method, so
         // otherwise a toast asks the user to pick one first.
         if(amountPayItem.product == null) {
            PayItemAdapter payTypeAdapter = this.activity.payTypeAdapter;
            PaymentMethodItem paymentMethodItem = (PaymentMethodItem)payTypeAdapter.getSelectedItem();
            if(paymentMethodItem == null) {
               this.activity.toast(R.string.select_pay_method_first);
            } else {
               this.activity.showCustomAmountInput();
            }
         } else {
            PayItemAdapter payItemAdapter = this.activity.amountAdapter;
            int selectedIndex = payItemAdapter.getSelectedIndex();
            // Tapping the row that is already selected does nothing, so an event is reported only
            // when the selection changes.
            if(selectedIndex != position) {
               // Clearing this flag drops the custom row's special highlight once a fixed amount
               // is picked.
               this.activity.customAmountItem.bonusIncluded = false;
               this.activity.amountAdapter.setSelectedIndex(position);
               // Needed because setSelectedIndex alone does not redraw the rows.
               this.activity.amountAdapter.notifyDataSetChanged();
               StatisticsClient statisticsClient = CoreManager.getCore(StatisticsClient.class);
               IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
               long userId = authCore.getUserId();
               // A product priced 30 produces the event string "Amount:30".
               String event = "Amount:" + amountPayItem.product.price;
               statisticsClient.reportEvent(userId, "Pay", event);
            }

         }
      }
   }
}
