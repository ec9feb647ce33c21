/*
 * Moves the floating drag preview with the finger. On release it calls the select listener's
 * onGiftDropped if the gift was let go above the drop target. Both steps do nothing unless the
 * adapter is enabled or in compact mode.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.duowan.mobile.jlmusic.R;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.mobile.ui.gift.widget.OnDragListener;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.gift.GiftItem;

final class GiftDragListener implements OnDragListener {
    final Gift1931PagerAdapter adapter;

    GiftDragListener(final Gift1931PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDrag(final View v, final MotionEvent event) {
        if (!(adapter.enabled || adapter.compactMode)) {
            return;
        }
        Logger2.info(this, "onDrag x:" + event.getX() + " y:" + event.getY() + " rawX:" + event.getRawX() + " rawY:" + event.getRawY());
        int x = (int) event.getX();
        // The preview is centered on the touch point and sits 50 px above it: x 300, y 400, width
        // 100, height 80 gives left 250, top 270, right 350, bottom 350.
        int y = (int) event.getY() - 50;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        layoutParams.leftMargin = x - v.getWidth() / 2;
        layoutParams.topMargin = y - v.getHeight();
        // layout() moves the view at once; the margins set above keep it there when the parent
        // lays out again.
        v.layout(x - v.getWidth() / 2, y - v.getHeight(), x + v.getWidth() / 2, y);
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDragEnd(final View v, final MotionEvent event) {
        if (!(adapter.enabled || adapter.compactMode)) {
            return;
        }
        v.setVisibility(View.GONE);
        if (adapter.dragLayout.findViewById(R.id.gift_drop_target1) != null) {
            int[] location = new int[2];
            adapter.dragLayout.findViewById(R.id.gift_drop_target1).getLocationOnScreen(location);
            Logger2.info(this, "onDrop event.getRawY() = " + event.getRawY() + ", location[1] = " + location[1]);
            // A drop counts when the finger, shifted up by the same 50 px, is above the target's
            // top edge on screen and the preview's tag is a GiftItem, as set by
            // GiftLongClickListener.
            if (event.getRawY() + -50 < location[1] && adapter.dragListener != null && v.getTag() instanceof GiftItem) {
                adapter.selectListener.onGiftDropped();
            }
        }
    }
}
