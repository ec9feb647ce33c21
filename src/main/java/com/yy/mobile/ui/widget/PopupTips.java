/*
 * Wraps a TextView in a PopupWindow at the top centre of the Activity's decor view, then posts its
 * own dismissal on that TextView after DURATION. Each call makes a new popup, and nothing keeps
 * track of earlier ones.
 */
package com.yy.mobile.ui.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short tip over the top of the page, yOffset px down; it goes away by itself.
 */
public class PopupTips {

    /**
     * Milliseconds the tip stays up, 2.5 s.
     */
    private static final long DURATION = 2500;

    public static void show(Activity activity, String tips, int yOffset) {
        // A finishing Activity's window cannot host a new popup, so the call is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TextView text = new TextView(activity);
        text.setText(tips);
        text.setTextColor(0xffffffff);
        text.setBackgroundColor(0xcc333333);
        text.setPadding(24, 12, 24, 12);
        final PopupWindow popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent popup background; the TextView's own colour is what shows.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The popup may already have been closed by an outside tap, so it is dismissed
                // only if it is still showing.
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }, DURATION);
    }
}
