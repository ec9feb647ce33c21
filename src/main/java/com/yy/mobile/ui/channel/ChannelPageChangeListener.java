/*
 * Listens to the channel pager. On each selection it finds the selected tab's fragment type
 * through the adapter. It reports a ChannelMenu statistic with the current user id for the works,
 * online and contribution tabs, and updates the red dots of the contribution and 1931 works tabs.
 * The scroll callbacks do nothing.
 */
package com.yy.mobile.ui.channel;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.richesttop.ChannelRichestTopCore;
import com.garvato.core.statistic.StatisticsClient;

/**
 * Page-change listener: reports a statistic for the selected tab and refreshes that tab's red dot.
 */
class ChannelPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChannelFragment fragment;

    ChannelPageChangeListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Selections made before the adapter is set report nothing.
        if(this.fragment.pagerAdapter != null) {
            // getItem constructs a new fragment; it is used here only to find the tab's type, not
            // the page that is shown.
            Fragment item = this.fragment.pagerAdapter.getItem(position);
            if(item != null) {
                // The instanceof chain is checked in order; a fragment matching none of these
                // types reports nothing and leaves the dots unchanged.
                if(item instanceof WorksFragment) {
                    // The event label differs from the class name; for example, WorksFragment
                    // reports OpusTab.
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelMenu", "OpusTab");
                } else if(item instanceof AudienceFragment) {
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelMenu", "OnLineTab");
                } else if(item instanceof ContributionListFragment) {
                    CoreManager.getCore(StatisticsClient.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "ChannelMenu", "ListTab");
                    // Opening the contribution tab applies the richest-top core's current red-dot
                    // state rather than clearing the dot.
                    this.fragment.updateRichestTopRedRot(CoreManager.getCore(ChannelRichestTopCore.class).getShowRedRot());
                } else if(item instanceof YY1931WorksFragment) {
                    // Passing false hides the works-tab dot once the user has opened that tab.
                    this.fragment.updateYY1931WorksFragmentTopRedRot(false);
                }
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
