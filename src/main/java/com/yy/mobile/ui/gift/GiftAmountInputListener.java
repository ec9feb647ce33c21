/*
 * Checks the custom gift amount typed into the number input dialog against the fragment's maximum.
 * When the amount is accepted, it pushes it into the selected gift, the combo view and the amount
 * text, then starts sending.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import android.widget.Toast;

import com.yy.mobile.ui.widget.dialog.InputDialogListener;
import com.yy.mobile.util.StringUtils2;

/**
 * 礼物数量输入监听器
 *
 */
final class GiftAmountInputListener implements InputDialogListener {

    final GiftListFragment fragment;

    GiftAmountInputListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void cancel() {
        fragment.resetNumberInputDialog();
    }

    @Override
    public boolean confirm(String numStr) {
        int max = fragment.getMaxAmount();
        // 检测输入的是否合法
        if (!StringUtils2.isEmpty(numStr)) {
            long amount = Long.valueOf(numStr);
            // Example with max 9999: "10000" shows the largest-number toast with 9999 and is
            // rejected, "0" or an empty string falls through to the input error toast, and "66" is
            // accepted.
            if (amount > max) {
                // 大于最大值，不被接受
                Toast.makeText(fragment.getActivity(), String.format(fragment.getActivity().getString(R.string.largest_number_name), max), Toast.LENGTH_SHORT).show();
                return false;
            }
            if (amount != 0) {
                fragment.resetNumberInputDialog();
                fragment.updateSelectedGiftAmount(numStr);
                fragment.comboView.setSelectedCount(amount);
                fragment.comboView.startSend();
                fragment.updateAmountText();
                // Every path returns false; on acceptance the input dialog is reset first and
                // sending starts through comboView.
                return false;
            }
        }

        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.input_is_error), Toast.LENGTH_SHORT).show();
        return false;
    }

}
