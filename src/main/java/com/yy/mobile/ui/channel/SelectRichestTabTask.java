/*
 * A Runnable holding its ChannelFragment; it moves the ViewPager to the contribution tab.
 */
package com.yy.mobile.ui.channel;

import java.util.List;

/**
 * Posted by richestTopOnClick: shows the contribution (richest) tab, if the room has one.
 */
final class SelectRichestTabTask implements Runnable {
    final ChannelFragment fragment;

    SelectRichestTabTask(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Posted work can run after the fragment detaches or before the pager adapter exists;
        // either case does nothing.
        if (!fragment.isFragmentAlive() || fragment.pagerAdapter == null) {
            return;
        }
        List<ContentData> tabs = fragment.pagerAdapter.getTabItems();
        // Picks the first tab whose fragmentClass is ContributionListFragment, e.g. tabs [A,
        // ContributionListFragment] select index 1; a null list or no match leaves the page as it
        // is.
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            if (ContributionListFragment.class.equals(tabs.get(i).fragmentClass)) {
                fragment.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
