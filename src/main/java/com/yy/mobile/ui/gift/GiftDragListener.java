/*
 * Moves the adapter's lifted gift icon under the finger while it is dragged. On release it hides
 * the icon, clears the drag view and sends the selected gift only if the icon was actually moved.
 */
package com.yy.mobile.ui.gift;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.garvato.core.gift.GiftItem;
import com.yy.mobile.ui.gift.widget.OnDragListener;

/**
 * Moves the lifted gift icon with the finger (50 px above it); a drop above the gift pages sends
 * the selected gift through the panel's giftListener.
 */
final class GiftDragListener implements OnDragListener {
    final GiftPagerAdapter adapter;

    GiftDragListener(GiftPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrag(View v, MotionEvent event) {
        int x = (int) event.getX();
        // The icon's bottom edge sits 50 px above the finger and its centre on the finger's x. For
        // example, a finger at (200, 300) with a 96 px icon gives left 152 and top 154.
        int y = (int) event.getY() - 50;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        layoutParams.leftMargin = x - v.getWidth() / 2;
        layoutParams.topMargin = y - v.getHeight();
        // layout() moves the icon at once, and the margins keep that place through the next layout
        // pass.
        v.layout(x - v.getWidth() / 2, y - v.getHeight(), x + v.getWidth() / 2, y);
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDragEnd(View v, MotionEvent event) {
        if (v == null) {
            return;
        }
        // The icon is only visible if onDrag ran, so a press that never moved sends nothing.
        boolean dragged = v.getVisibility() == View.VISIBLE;
        v.setVisibility(View.GONE);
        adapter.dragLayout.setDragView(null);
        int[] location = new int[2];
        adapter.dragLayout.getLocationOnScreen(location);
        // This uses the same 50 px offset as onDrag, and the drop counts only above the drag
        // layout's top edge.
        if (dragged && event.getRawY() - 50 < location[1] && v.getTag() instanceof GiftItem && adapter.giftListener != null) {
            adapter.giftListener.onSendClick();
        }
    }
}
