package com.yy.mobile.ui.channel;

import com.duowan.mobile.jlmusic.R;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.ui.widget.TabStateListener;

final class ChannelTextColorCallback implements TabStateListener {

    final ChannelFragment fragment;

    ChannelTextColorCallback(final ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextColorChanged(boolean isSelected, View v) {
        // The tab view must contain R.id.channel_title (its title). Selected tabs use nav_text_selected and
        // all others use nav_text_normal.
        TextView text = (TextView) v.findViewById(R.id.channel_title);
        if (isSelected) {
            text.setTextColor(fragment.getResources().getColor(R.color.nav_text_selected));
        } else {
            text.setTextColor(fragment.getResources().getColor(R.color.nav_text_normal));
        }
    }
}
