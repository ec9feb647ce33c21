/*
 * Starts a drag of a gift's icon from a long-pressed gift cell. The adapter keeps one image view
 * for this, created on the first long press and reused by every later one. The view is hidden,
 * tagged with the gift and given its icon before dragging starts.
 */
package com.yy.mobile.ui.gift;

import android.view.View;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;

/**
 * Long press on a gift cell: selects it, tells the panel (externalLongClickListener, which may
 * refuse), then lifts the gift's icon for dragging in the DragLayout.
 */
final class GiftLongClickListener implements View.OnLongClickListener {
    final GiftPagerAdapter adapter;

    GiftLongClickListener(GiftPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        // Cells with no holder tag or no gift return false, so the press is left unhandled.
        NewAnchorInfoBaikeClick holder = (NewAnchorInfoBaikeClick) v.getTag();
        if (holder == null || holder.gift == null) {
            return false;
        }
        // The press first acts as a click on the cell, before the panel's listener is asked.
        adapter.onClick(v);
        if (adapter.externalLongClickListener != null && !adapter.externalLongClickListener.onLongClick(v)) {
            return false;
        }
        if (adapter.imageView == null) {
            adapter.imageView = new RecycleImageView(adapter.context);
            // The view is sized to the cell's icon once that icon is laid out, and to 96 px
            // otherwise. Later drags keep this first size.
            adapter.dragLayout.addView(adapter.imageView, new android.widget.RelativeLayout.LayoutParams(
                    holder.iconView != null && holder.iconView.getWidth() > 0 ? holder.iconView.getWidth() : 96,
                    holder.iconView != null && holder.iconView.getHeight() > 0 ? holder.iconView.getHeight() : 96));
        }
        // The view stays hidden until the drag moves it. Its tag carries the gift for the drop
        // check.
        adapter.imageView.setVisibility(View.GONE);
        adapter.imageView.setTag(holder.gift);
        ImageLoader.getInstance().loadImage(holder.gift.picUrl, adapter.imageView, ImageOptions.giftIcon());
        adapter.dragLayout.setDragView(adapter.imageView);
        adapter.dragLayout.startDragging();
        return true;
    }
}
