/*
 * Pressed-state background for a tab: it turns darker on down and returns to light grey on up or
 * cancel.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tab 按下时的背景高亮
 *
 */
final class ShenquNewTabTouchListener implements View.OnTouchListener {
    final ShenquNewTabFragment tabFragment;

    ShenquNewTabTouchListener(ShenquNewTabFragment frag) {
        tabFragment = frag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This listener always returns false, so it never consumes the touch and the tab's own
        // click handling still runs.
        boolean result = false;
        // Move and other actions leave the background as it is. The null checks only matter if the
        // listener is called without a view.
        switch (event.getAction() & 0xff) {
            case MotionEvent.ACTION_DOWN: {
                if (v != null) {
                    v.setBackgroundColor(Color.parseColor("#1A000000"));
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (v != null) {
                    v.setBackgroundColor(Color.parseColor("#f1f1f1"));
                }
                break;
            }
        }

        return result;
    }
}
