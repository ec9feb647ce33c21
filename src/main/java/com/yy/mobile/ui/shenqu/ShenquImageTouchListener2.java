/*
 * Gives the cover image a pressed look and turns a tap on it into a click. On down it tints the
 * image drawable and colors the image's grandparent. On up or cancel it removes the tint and sets
 * the grandparent back to "#f8f8f8", and on up it also calls performClick.
 */
package com.yy.mobile.ui.shenqu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ShenquImageTouchListener2 implements View.OnTouchListener {
    final ShenquDetailAdapter2 adapter;

    ShenquImageTouchListener2(ShenquDetailAdapter2 adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ImageView imgView = (ImageView) v;
        ViewGroup ownerView = null;
        ViewGroup parentView = null;
        if (v != null) {
            ownerView = (ViewGroup) v.getParent();
            if (ownerView != null) {
                parentView = (ViewGroup) ownerView.getParent();
            }
        }
        boolean isCatch = true;
        // Masking with 255 (ACTION_MASK) leaves the action code: 0 is down, 1 is up, 3 is cancel.
        // Down and any other action return true, so the view's own onTouchEvent never sees the
        // press. That makes the performClick on up what fires the cover's click listener.
        switch (event.getAction() & 255) {
            case 0:
                imgView.getDrawable().setColorFilter(872415231, PorterDuff.Mode.SRC_ATOP);
                imgView.invalidate();
                if (parentView != null) {
                    parentView.setBackgroundColor(Color.parseColor("#1A000000"));
                }
                break;
            case 1:
                if (imgView != null) {
                    imgView.getDrawable().clearColorFilter();
                    imgView.invalidate();
                }
                if (parentView != null) {
                    parentView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                v.performClick();
                // Returning false on up and cancel lets those events go on to the view's own
                // handling.
                isCatch = false;
                break;
            case 3:
                if (imgView != null) {
                    imgView.getDrawable().clearColorFilter();
                    imgView.invalidate();
                }
                if (parentView != null) {
                    parentView.setBackgroundColor(Color.parseColor("#f8f8f8"));
                }
                isCatch = false;
                break;
        }
        return isCatch;
    }
}
