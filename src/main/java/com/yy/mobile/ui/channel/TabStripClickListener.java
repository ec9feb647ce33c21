/*
 * Forwards the tapped index straight to the fragment's ViewPager, so tab order and page order must
 * match.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.TabSelectListener;

/**
 * A tapped tab of the room's tab strip shows its page.
 */
final class TabStripClickListener implements TabSelectListener {
    final ChannelFragment fragment;

    TabStripClickListener(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelect(int position) {
        // A tap before viewPager exists is ignored.
        if (fragment.viewPager != null) {
            fragment.viewPager.setCurrentItem(position);
        }
    }
}
