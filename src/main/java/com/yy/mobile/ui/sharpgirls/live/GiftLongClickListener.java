/*
 * Starts dragging a gift cell on long press. It selects the cell, fills a shared floating preview
 * with the gift image and hands the preview to the drag layout; GiftDragListener then handles the
 * moves and the release.
 */
package com.yy.mobile.ui.sharpgirls.live;

import com.duowan.mobile.jlmusic.R;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.ImageLoadCallback;

import pl.droidsonroids.gif.GifDrawable;

final class GiftLongClickListener implements View.OnLongClickListener {
    final Gift1931PagerAdapter adapter;

    GiftLongClickListener(final Gift1931PagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(final View v) {
        // Returns false, leaving the press unconsumed, when dragging is off or the cell carries no
        // GiftDragTag.
        if (!(adapter.enabled || adapter.compactMode)) {
            return false;
        }
        GiftDragTag tag = (GiftDragTag) v.getTag();
        if (tag == null) {
            return false;
        }
        adapter.onClick(v);
        // The preview view is inflated and added to the drag layout only once, then reused by
        // later drags.
        if (adapter.emptyView == null) {
            adapter.emptyView = adapter.inflater.inflate(R.layout.layout_gift_popup, null);
            adapter.previewImage = (RecycleImageView) adapter.emptyView.findViewById(R.id.drag_gift_preview_layout);
            adapter.dragLayout.addView(adapter.emptyView);
        }
        // It stays hidden until GiftDragListener.onDrag positions it. Its tag is the gift, which
        // the drop check requires.
        adapter.emptyView.setVisibility(View.GONE);
        adapter.emptyView.setTag(tag.gift);
        Drawable drawable = tag.giftImage.getDrawable();
        // An animated GifDrawable already shown in the cell is reused directly. Otherwise the
        // image is loaded, and below API 21 the cached picUrl drawable serves as the default.
        if (drawable == null || !(drawable instanceof GifDrawable)) {
            if (Build.VERSION.SDK_INT >= 21) {
                ImageLoader.getInstance().loadImage(tag.gift.picUrl, adapter.previewImage, ImageOptions.defaultOptions(), R.drawable.ic_default_gift);
            } else {
                BitmapDrawable full = ImageLoader.getInstance().getCachedDrawable(tag.gift.picUrl, ImageOptions.defaultOptions());
                ImageLoader.getInstance().loadImageWithDefault(tag.gift.desc, adapter.previewImage, ImageOptions.defaultOptions(), full, full, new ImageLoadCallback(true));
            }
        } else {
            adapter.previewImage.setImageDrawable(drawable);
        }
        adapter.dragLayout.setDragView(adapter.emptyView);
        adapter.dragLayout.startDragging();
        // The press is consumed by returning true, after the optional outer long-click listener
        // has been told.
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onLongClick(v);
        }
        return true;
    }
}
