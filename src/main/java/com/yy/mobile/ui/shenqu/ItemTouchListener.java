/*
 * Gives press feedback on a song row. On press the cover gets a translucent white tint and the row
 * a dark translucent background; release or cancel clears the tint and restores the light grey
 * background. The adapter sets both views on each bind.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 项列表触碰事件
 */
final class ItemTouchListener implements View.OnTouchListener {

    /**
     * 图片视图
     */
    ImageView imageView;

    /**
     * 神曲层
     */
    View rowView;

    /**
     * ShenquLineAdapter
     */
    final ShenquLineAdapter adapter;

    ItemTouchListener(ShenquLineAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 触碰事件
     *
     * @return boolean
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Masking drops the pointer-index bits, so secondary-pointer actions compare against the
        // base constants.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        imageView.getDrawable().setColorFilter(0x33ffffff, PorterDuff.Mode.SRC_ATOP);
                    }
                    imageView.invalidate();
                }
                if (rowView != null) {
                    rowView.setBackgroundColor(Color.parseColor("#1A000000"));  // 1A表示约10%不透明度,000000表示黑色
                }
                break;
            // Cancel is handled like up, so the highlight is cleared when the list takes over the
            // gesture, for example to scroll.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (imageView != null) {
                    if (imageView.getDrawable() != null) {
                        imageView.getDrawable().clearColorFilter();
                    }
                    imageView.invalidate();
                }
                if (rowView != null) {
                    rowView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the click listeners on the same views
        // still fire.
        return false;
    }
}
