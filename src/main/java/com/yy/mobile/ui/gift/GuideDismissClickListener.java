/*
 * Dismisses the drag guide when tapped, but only after the list animation has finished. It hides
 * the guide view, stores false under pref_drag_guid_need_show as the back handler does, and closes
 * the guide popup if it is showing.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.yy.mobile.util.pref.SharedPrefs;

/**
 * 拖动引导View点击事件
 *
 */
final class GuideDismissClickListener implements View.OnClickListener {

    final GiftListFragment fragment;

    GuideDismissClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 动画结束后点击，则消失拖动引导View
        if (fragment.animationFinished) {
            fragment.dragGuideView.setVisibility(View.GONE);
            SharedPrefs.getInstance().putBoolean("pref_drag_guid_need_show", false);
            // 如果引导弹窗正在显示，则将其关闭
            if (fragment.dragGuidePopup != null && fragment.dragGuidePopup.isShowing()) {
                fragment.dragGuidePopup.dismiss();
            }
        }
    }

}
