/*
 * A PopupWindow whose content is one centred TextView with a fixed message. Its size comes from
 * two dimension resources, and a tap on the text or outside it closes it. Showing it is left to
 * the caller.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.duowan.mobile.jlmusic.R;

/**
 * The bubble over the contribution tab of a channel: the list has something new. A tap closes it.
 */
public class TipPopupWindow extends PopupWindow {

    public TipPopupWindow(Activity activity) {
        // Uses the Activity as the popup's Context.
        super(activity);
        TextView text = new TextView(activity);
        text.setText("贡献榜有新变化，快来看看");
        text.setTextColor(0xffffffff);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xdd3399ff);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(text);
        // getDimension returns float pixels and the cast truncates them, so 120.6 becomes 120.
        setWidth((int) activity.getResources().getDimension(R.dimen.channel_richesttop_popupwindow_width));
        setHeight((int) activity.getResources().getDimension(R.dimen.channel_richesttop_popupwindow_height));
        // Transparent background; together with outside touch, a tap outside the bubble closes it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
