/*
 * Touch handler for a cover image in a detail list row. On press it tints the image's drawable and
 * shades the row two levels above it. On release or cancel it clears the tint and restores the
 * row's resting background. Release also fires the image's click listener through performClick,
 * because the press is consumed here and the view's own touch handling never sees the gesture.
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
 * <li/>封面图按下时的高亮效果，同时改变所在条目的背景色。
 * </ol>
 *
 * @see ShenquDetailAdapter3
 */
final class ShenquImageTouchListener implements View.OnTouchListener {

    final ShenquDetailAdapter3 owner;

    ShenquImageTouchListener(ShenquDetailAdapter3 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ImageView image = (ImageView) v;
        ViewGroup layout = null;
        ViewGroup contentLayout = null;
        if (v != null) {
            // The shaded row is the image's grandparent (image, its layout, content layout); if
            // either parent is missing, contentLayout stays null and only the image changes.
            layout = (ViewGroup) v.getParent();
            if (layout != null) {
                contentLayout = (ViewGroup) layout.getParent();
            }
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 标识图片点击
                image.getDrawable().setColorFilter(0x33FFFFFF, PorterDuff.Mode.SRC_ATOP);
                image.invalidate();
                // 标识item点击事件
                if (null != contentLayout) {
                    contentLayout.setBackgroundColor(Color.parseColor("#1A000000"));
                }
                return true;
            case MotionEvent.ACTION_UP:
                // 标识图片点击
                if (image != null) {
                    image.getDrawable().clearColorFilter();
                    image.invalidate();
                }
                // 标识item点击事件
                if (null != contentLayout) {
                    contentLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                v.performClick();
                return false;
            case MotionEvent.ACTION_CANCEL:
                // 标识图片点击
                if (image != null) {
                    image.getDrawable().clearColorFilter();
                    image.invalidate();
                }
                // 标识item点击事件
                if (null != contentLayout) {
                    contentLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                // Cancel only undoes the highlight and performs no click.
                return false;
        }

        // Moves and any other actions are consumed as well, which keeps the gesture with this
        // listener until it ends.
        return true;
    }

}
