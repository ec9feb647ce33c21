/*
 * Builds a vertical list of six TextViews; each row's click captures its index and passes it, with
 * the popup, to the PopupItemListener. The listener is read at click time, so setListener may be
 * called after construction, and with none set a tap does nothing.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The channel video menu: favourite, mute, share, report, clarity and sub-channels, in rows 0 to 5.
 * The first two rows read after the state the page passes in.
 */
public class VolumePopup extends PopupWindow {

    private PopupItemListener listener;

    public VolumePopup(Activity activity, boolean isFavor, boolean muted) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xcc000000);
        // The order fixes the positions: 0 favourite, 1 mute, 2 share, 3 report, 4 clarity, 5
        // sub-channels. The labels of rows 0 and 1 are fixed at construction, so a changed state
        // needs a new popup.
        String[] rows = {isFavor ? "取消收藏" : "收藏", muted ? "取消静音" : "静音", "分享", "举报", "清晰度", "子频道"};
        for (int i = 0; i < rows.length; i++) {
            TextView row = new TextView(activity);
            row.setText(rows[i]);
            row.setTextColor(0xffffffff);
            row.setPadding(24, 16, 24, 16);
            // A final copy for the click handler; i itself keeps changing.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(VolumePopup.this, position);
                    }
                }
            });
            menu.addView(row);
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key events and Back closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Transparent; the menu's own dark colour is what shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setListener(PopupItemListener listener) {
        this.listener = listener;
    }
}
