/*
 * Keeps the arguments of one menu change so it can run later. It acts only while the fragment is
 * still attached to an activity.
 */
package com.yy.mobile.ui.home;

import com.yy.mobile.ui.utils.ActivityNavigator;
import com.garvato.core.live.gson.MenuInfo;

/**
 * The delayed menu switch of LivingFragment.changeMenu: an outer menu shows its page in the pager;
 * an inner (category) menu opens on its own screen.
 */
final class ChangeMenuRunnable implements Runnable {
    final LivingFragment fragment;
    final MenuInfo menuInfo;
    final int navId;
    final boolean isInnerAction;

    ChangeMenuRunnable(LivingFragment fragment, MenuInfo menuInfo, int navId, boolean isInnerAction) {
        this.fragment = fragment;
        this.menuInfo = menuInfo;
        this.navId = navId;
        this.isInnerAction = isInnerAction;
    }

    @Override
    public void run() {
        // The runnable may run after the fragment has been detached. At that point getActivity()
        // is null and opening a screen would fail.
        if (fragment.getActivity() == null) {
            return;
        }
        // An inner action whose menuInfo is null falls back to showTab, as an outer menu does.
        if (isInnerAction && menuInfo != null) {
            ActivityNavigator.openOtherLiveContainer(fragment.getActivity(), navId, menuInfo);
        } else {
            fragment.showTab(navId);
        }
    }
}
