/*
 * Reacts to page changes of the works pager. For a position inside the fragment's tabInfos, it
 * records navIndex, logs the tab, and reports a "ShenQuZPClick" statistics event with the current
 * user id and the tab's subDataCode. It also clears the new-follow flag and badge when the follows
 * tab opens. The scroll callbacks are left empty.
 */
package com.yy.mobile.ui.shenqu;

import android.support.v4.view.ViewPager;

import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * Holds the owning ShenquFragment and writes its navIndex, hasNewFollow and tab strip directly.
 */
class ShenquTabPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShenquFragment fragment;

    ShenquTabPageChangeListener(ShenquFragment shenquFragment) {
        this.fragment = shenquFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The bounds check skips positions past the current tab list. navIndex stores the last
        // selected page, and later callbacks return to it.
        if (this.fragment.tabInfos != null && position < this.fragment.tabInfos.size()) {
            this.fragment.navIndex = position;
            Logger.info("ShenquFragment", "onPageSelected position=%d, actionUrl=%s ,subDataCode=%s", position, this.fragment.tabInfos.get(position).actionUrl, this.fragment.tabInfos.get(position).subDataCode);
            CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuZPClick", this.fragment.tabInfos.get(position).subDataCode);
            // Opening the follow tab counts as seeing the new follows. The flag and the badge are
            // cleared.
            if ("template_follows".equals(this.fragment.tabInfos.get(position).actionUrl)) {
                this.fragment.hasNewFollow = false;
                // The badge is cleared at followTabIndex, the slot the fragment recorded for the
                // follows tab, rather than at position.
                this.fragment.tabStrip.setTabHasMessage(this.fragment.followTabIndex, "", 0);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
