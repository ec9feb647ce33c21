/*
 * Gallery whose anonymous BaseAdapter reads the banners list the view owns. setBanners replaces
 * that list's contents and notifies the adapter. getView loads each banner's thumb into an
 * ImageView one gallery-width wide, so each banner is one page.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.garvato.core.live.gson.BannerInfo;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of banner images, one per page; a tap reports the position, and getBannerAt gives its banner.
 */
public class SimpleImageGallery extends Gallery {

    /**
     * Filled by copying in setBanners, so later changes to the caller's list do not reach the
     * adapter.
     */
    private final List<BannerInfo> banners = new ArrayList<BannerInfo>();

    public SimpleImageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No gap between pages.
        setSpacing(0);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public Object getItem(int position) {
                return banners.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused; any other view is replaced by a new one.
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Uses the gallery's width at this moment; it is 0 if the gallery has not been
                // laid out yet.
                image.setLayoutParams(new LayoutParams(parent.getWidth(), LayoutParams.MATCH_PARENT));
                ImageLoader.getInstance().loadImage(banners.get(position).thumb, image, ImageOptions.defaultOptions());
                return image;
            }
        });
    }

    public void setBanners(List<BannerInfo> list) {
        // Cleared first, so a null list empties the gallery.
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    public BannerInfo getBannerAt(int position) {
        // An out-of-range position such as -1 or size() gives null instead of throwing.
        return position >= 0 && position < banners.size() ? banners.get(position) : null;
    }
}
