package com.yy.mobile.ui.gift;

import android.view.animation.Animation;

/**
 * 礼物列表打开动画监听器：动画结束后刷新礼物，组合模式下弹出首次提示，否则提示拖拽送礼
 */
final class EnterAnimationListener implements Animation.AnimationListener {
    final GiftListFragment fragment;

    EnterAnimationListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.animationFinished = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.animationFinished = true;
        if (fragment.pagerAdapter != null) {
            GiftListFragment.reloadGiftItems(fragment);
        }
        if (fragment.comboMode == 1) {
            fragment.showFirstTip(fragment.landscape ? fragment.amountTextLandscape : fragment.amountArea);
        } else {
            GiftListFragment.postDragGuide(fragment);
        }
    }
}
