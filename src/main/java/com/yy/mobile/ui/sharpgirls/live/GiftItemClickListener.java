/*
 * Handles a tap in the amount popup. The popup always closes first; row 0 opens the custom-amount
 * panel, and any other row becomes the current amount.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.duowan.mobile.jlmusic.R;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.util.KeyboardUtils;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticsClient;

final class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GiftList1931Fragment fragment;

    GiftItemClickListener(final GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        fragment.dismissAmountPopup();
        // The custom entry swaps the pager for the input panel and clears the text. It shows row
        // 1's amount as the limit in the hint and raises a numeric keyboard; CustomAmountListener
        // checks the same limit.
        if (position == 0) {
            fragment.pagerContainer.setVisibility(View.GONE);
            fragment.customAmountPanel.setVisibility(View.VISIBLE);
            fragment.customAmountInput.setText("");
            fragment.customAmountInput.setHint(String.format(fragment.getString(R.string.gift_custom_amount_hint), fragment.amountHelper.getAmountAt(1)));
            // Focusability is switched on before requestFocus, which only succeeds on a focusable
            // view.
            fragment.customAmountInput.setFocusable(true);
            fragment.customAmountInput.setFocusableInTouchMode(true);
            fragment.customAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            fragment.customAmountInput.requestFocus();
            KeyboardUtils.showKeyboard(fragment.getActivity(), fragment.customAmountInput);
        } else {
            // A null amount, from a position past the displayed rows, changes nothing and reports
            // no event.
            Integer integer = fragment.amountHelper.getAmountAt(position);
            if (integer != null) {
                // setCurrentAmount also saves the value as gift_last_amount, which
                // getSelectedAmount falls back to.
                fragment.amountHelper.setCurrentAmount(integer.intValue());
                fragment.updateAmountText();
                // The statistic category is SecListGift from the contribution list, ListGift in
                // normal mode, LandListGift in full screen.
                if (fragment.isFromContributionList()) {
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "SecListGift", "Number");
                } else if(!fragment.fullScreenMode){
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "ListGift", "Number");
                } else {
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager2.getAuthCore().getUserId(), "LandListGift", "Number");
                }
            }
        }
    }
}
