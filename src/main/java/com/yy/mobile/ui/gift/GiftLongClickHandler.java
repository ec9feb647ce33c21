package com.yy.mobile.ui.gift;

import android.view.View;

/**
 * 长按礼物开始拖拽：振动提示；列表动画中不允许拖拽
 */
final class GiftLongClickHandler implements View.OnLongClickListener {
    final GiftListFragment fragment;

    GiftLongClickHandler(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!fragment.animationFinished) {
            return false;
        }
        GiftListFragment.vibrate(fragment);
        return true;
    }
}
