/*
 * Touch handler for a whole detail list row. On press it shades the row and tints the first image
 * inside the row's first child layout. On release it performs the click and then restores the
 * background and clears the tint, while cancel only restores them. The hierarchy is taken as
 * fixed: the row's first child is a ViewGroup whose first child is an ImageView.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * <p/>
 * <ol>
 * <li/>条目按下时的灰色效果，同时高亮条目中的图片。
 * </ol>
 *
 * @see ShenquDetailAdapter3
 */
final class ShenquItemTouchListener implements View.OnTouchListener {

    final ShenquDetailAdapter3 owner;

    ShenquItemTouchListener(ShenquDetailAdapter3 adapter) {
        this.owner = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ViewGroup layout = (ViewGroup) v;
        // These casts run for every event, so a row of another shape throws before any case is
        // reached.
        ViewGroup contentLayout = (ViewGroup) layout.getChildAt(0);
        ImageView holdingImage = (ImageView) contentLayout.getChildAt(0);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 标识item点击事件
                v.setBackgroundColor(Color.parseColor("#1A000000"));
                // 标识图片点击
                if (holdingImage != null) {
                    holdingImage.getDrawable().setColorFilter(0x33FFFFFF, PorterDuff.Mode.SRC_ATOP);
                    holdingImage.invalidate();
                }

                return true;
            case MotionEvent.ACTION_UP:

                // Exceptions from the click listener are swallowed so the background and tint are
                // still reset afterward.
                try {
                    v.performClick();
                } catch (Exception e) {
                    // 点击异常时忽略
                }
                // 标识item点击事件
                v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                // 标识图片点击
                if (holdingImage != null) {
                    holdingImage.getDrawable().clearColorFilter();
                    holdingImage.invalidate();
                }
                return false;
            case MotionEvent.ACTION_CANCEL:

                // 标识item点击事件
                v.setBackgroundColor(Color.parseColor("#f8f8f8"));
                // 标识图片点击
                if (holdingImage != null) {
                    holdingImage.getDrawable().clearColorFilter();
                    holdingImage.invalidate();
                }
                return false;
        }

        return true;
    }

}
