/*
 * Colors a tab's name text by focus: the selected color when focused and the unselected color
 * otherwise. Both are read from the fragment's resources, which requires the fragment to be
 * attached.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.ui.widget.TabFocusListener;

/**
 * 文本页颜色设置事件
 */
final class TabTextColorCallback implements TabFocusListener {

    /**
     * ShenquFragment
     */
    final ShenquFragment fragment;

    TabTextColorCallback(ShenquFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 文本频道颜色响应
     */
    @Override
    public final void onFocusChanged(boolean focus, View view) {
        // The tab view must contain tab_name_text_view, otherwise setTextColor fails.
        TextView textView = (TextView) view.findViewById(R.id.tab_name_text_view);
        // Colors are looked up on every focus change rather than cached.
        if (focus) {
            textView.setTextColor(fragment.getResources().getColor(R.color.shenqu_tab_title_color));
        } else {
            textView.setTextColor(fragment.getResources().getColor(R.color.shenqu_tab_title_unselected_color));
        }
    }
}
