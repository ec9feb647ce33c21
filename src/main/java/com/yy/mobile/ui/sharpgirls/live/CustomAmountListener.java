/*
 * Checks the typed custom amount against the amount in the list's second row. If the amount is
 * accepted, it is applied and the input panel gives way to the gift pager again.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.Toast;

import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.StringUtils2;

/**
 * 自定义的监听事件。
 *
 */
final class CustomAmountListener implements View.OnClickListener {
    final GiftList1931Fragment fragment;

    CustomAmountListener(GiftList1931Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        String num = fragment.customAmountInput.getText().toString();
        // Row 1 of the amount list holds the upper limit; the same value appears in the input hint
        // set by GiftItemClickListener.
        int voucherNum = fragment.amountHelper.getAmountAt(1);
        if (!StringUtils2.isEmpty(num)) {
            long amount;
            try {
                amount = Long.valueOf(num);
            } catch (NumberFormatException e) {
                // 超出 long 范围的输入按超过上限处理
                amount = Long.MAX_VALUE;
            }
            // Example: with a limit of 188, input 200 shows the over-limit toast naming 188 and
            // keeps the panel open.
            if (amount > voucherNum) {
                Toast.makeText(fragment.getActivity(), String.format(fragment.getActivity().getString(R.string.gift_custom_amount_over_limit), voucherNum), 0).show();
                return;
            }

            // 禁用掉输入为零的打礼物功能
            if (amount != 0L) {
                // Zero and empty input fall through to the invalid-amount toast below. The raw
                // text, not the parsed number, is passed on.
                fragment.updateSelectedGiftAmount(num);
                KeyboardUtils.hideKeyboard(fragment.getActivity(), fragment.customAmountInput);
                fragment.customAmountPanel.setVisibility(View.GONE);
                fragment.pagerContainer.setVisibility(View.VISIBLE);
                return;
            }
        }
        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.gift_custom_amount_invalid), 0).show();
    }

}
