/*
 * Toggles the sub fragment that SubManager returns for this activity and key 0, after handing it
 * this fragment's title bar.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

/**
 * 标题切换
 */
final class TitleBarToggleListener implements View.OnClickListener {

    /**
     * ShenquFragment
     */
    final ShenquFragment fragment;

    /**
     * 标题事件
     */
    TitleBarToggleListener(ShenquFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 标题切换事件
     */
    @Override
    public final void onClick(View view) {
        // The object returned by setTitleBar is the one that gets toggled.
        SubManager.getInstance().getSubFragment(fragment.getActivity(), Integer.valueOf(0)).setTitleBar(fragment.titleBar).toggle();
    }
}
