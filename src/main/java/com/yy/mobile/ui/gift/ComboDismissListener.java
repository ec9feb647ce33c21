/*
 * Restores the amount box's enabled background when the combo panel closes and refreshes its text.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.jlmusic.R;
import com.yy.mobile.ui.gift.widget.DismissCallback;

/**
 * 组合面板关闭：恢复数量框样式并更新显示
 */
final class ComboDismissListener implements DismissCallback {
    final GiftListFragment fragment;

    ComboDismissListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // If the amount view is already gone, nothing is done.
        if (fragment.amountText != null) {
            fragment.amountText.setBackgroundResource(R.drawable.gift_amount_enable_bg);
            fragment.updateAmountText();
        }
    }
}
