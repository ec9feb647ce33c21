/*
 * Handles a tap on a gift and ignores it while the list is hidden or animating. Otherwise it
 * prepares the amount selector and either opens the combo view in comboMode 1 or runs the
 * fragment's pre-send check with the tapped view in comboMode 0.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.garvato.core.gift.FlowerGiftPropsItem;
import com.garvato.core.gift.GiftItem;

/**
 * 礼物点击监听器
 *
 */
final class GiftItemClickListener implements View.OnClickListener {

    final GiftListFragment fragment;

    GiftItemClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 如果礼物列表已经不在显示，或者礼物列表正在动画，则不执行点击事件
        if (fragment.isHidden() || !fragment.animationFinished) {
            return;
        }

        GiftItem select = fragment.pagerAdapter.getSelectedGift();
        // 普通单击模式，选中礼物后，设置数字选择器相应的内容
        if (select != null && fragment.comboMode == 0) {
            // Flowers use level 0, and other gifts use their own count as the selector level.
            if (select instanceof FlowerGiftPropsItem) {
                fragment.amountSelector.setLevel(0);
            } else {
                fragment.amountSelector.setLevel(select.count);
            }
            fragment.amountSelector.notifyDataSetChanged();
        }

        // Any comboMode other than 0 or 1 makes the tap do nothing.
        if (fragment.comboMode == 1) {
            if (select != null)
                fragment.comboView.show(select, v, fragment.landscape);
        } else if (fragment.comboMode == 0) {
            // 普通送礼模式，需要将点击的控件View传入
            fragment.checkGiftBeforeSend(v);
        }
    }

}
