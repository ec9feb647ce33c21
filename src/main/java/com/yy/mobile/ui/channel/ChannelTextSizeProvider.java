/*
 * Returns one tab text size for every index: 16sp converted to pixels through the display metrics,
 * then doubled. At scaled density 2.0 that is 16 * 2 = 32 px, times 2 = 64.
 */
package com.yy.mobile.ui.channel;

import android.util.TypedValue;

import com.yy.mobile.ui.widget.TabTextSizeProvider;

final class ChannelTextSizeProvider implements TabTextSizeProvider {

    final ChannelFragment fragment;

    ChannelTextSizeProvider(final ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final float getTextSize(int index) {
        return 2.0F * TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16,
                fragment.getResources().getDisplayMetrics());
    }
}
