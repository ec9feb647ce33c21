/*
 * Gives press feedback on a view by coloring its background while pressed, then clicks its parent
 * on release and restores the ic_ownercard_bg background.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ShenquPressFeedbackLightTouchListener implements OnTouchListener {
    final ShenquDetailAdapter adapter;

    ShenquPressFeedbackLightTouchListener(ShenquDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Masked codes: 0 down, consumed so later events come here; 1 up; 3 cancel.
        switch (event.getAction() & 255) {
            case 0:
                v.setBackgroundColor(Color.parseColor("#c0c0c0"));
                return true;
            case 1:
                // The parent's click runs before the background is restored; a failing parent
                // lookup or cast is swallowed.
                try {
                    ((View) v.getParent()).performClick();
                } catch (Exception ex) {
                }
                v.setBackgroundResource(R.drawable.ic_ownercard_bg);
                return false;
            case 3:
                v.setBackgroundResource(R.drawable.ic_ownercard_bg);
                return false;
            default:
                // Moves and other actions are consumed so the pressed color stays.
                return true;
        }
    }
}
