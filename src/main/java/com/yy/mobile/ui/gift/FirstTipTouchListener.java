/*
 * Dismisses the fragment's drag guide popup, if it is showing, on any touch.
 */
package com.yy.mobile.ui.gift;

import android.view.MotionEvent;
import android.view.View;

/**
 * 首次提示：点一下提示即关闭
 */
final class FirstTipTouchListener implements View.OnTouchListener {
    final GiftListFragment fragment;

    FirstTipTouchListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (fragment.dragGuidePopup != null && fragment.dragGuidePopup.isShowing()) {
            fragment.dragGuidePopup.dismiss();
        }
        // Consumes every touch, even when no popup is showing.
        return true;
    }
}
