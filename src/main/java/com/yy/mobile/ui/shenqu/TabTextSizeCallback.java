/*
 * Gives every tab the same size, whatever the channel.
 */
package com.yy.mobile.ui.shenqu;

import android.util.TypedValue;

import com.yy.mobile.ui.widget.TabSizeProvider;

/**
 * 文本大小事件
 */
final class TabTextSizeCallback implements TabSizeProvider {

    /**
     * ShenquFragment
     */
    final ShenquFragment fragment;

    TabTextSizeCallback(ShenquFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 显示文本通道大小
     *
     * @return float
     */
    @Override
    public final float getSize(int channel) {
        // 16 sp is converted to pixels with the display's scaled density and then doubled. At a
        // scaled density of 2.0 that is 32 px times 2, or 64.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, fragment.getResources().getDisplayMetrics()) * 2;
    }
}
