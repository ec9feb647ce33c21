/*
 * Gives press feedback on a card by recoloring the view two levels above the touched view, and
 * turns a completed press into a click on the view three levels up. Parent lookups and casts that
 * fail are swallowed, so a view placed in a shallower hierarchy simply gets no feedback.
 */
package com.yy.mobile.ui.shenqu;

import com.duowan.mobile.jlmusic.R;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

final class ShenquLatestCardTouchListener implements OnTouchListener {
    final ShenquDetailAdapter adapter;

    ShenquLatestCardTouchListener(ShenquDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Masking with 255 (ACTION_MASK) keeps the action code: 0 is down, 1 is up, 3 is cancel.
        switch (event.getAction() & 255) {
            case 0:
                try {
                    ((View) v.getParent().getParent()).setBackgroundColor(Color.parseColor("#c0c0c0"));
                } catch (Exception ex) {
                }
                // Returning true on down keeps the up and cancel events coming to this listener.
                return true;
            case 1:
                try {
                    View root = (View) v.getParent().getParent();
                    root.setBackgroundResource(R.drawable.ic_ownercard_bg);
                    ((View) root.getParent()).performClick();
                } catch (Exception ex2) {
                }
                return false;
            case 3:
                try {
                    ((View) v.getParent().getParent()).setBackgroundResource(R.drawable.ic_ownercard_bg);
                } catch (Exception ex3) {
                }
                return false;
            default:
                // Moves and other actions are consumed so the pressed color stays until up or
                // cancel.
                return true;
        }
    }
}
