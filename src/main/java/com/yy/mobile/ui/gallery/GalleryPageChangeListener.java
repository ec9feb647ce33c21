/*
 * Handles everything that follows a page selection: a detail query for the new photo, a notice to
 * the fragment's OnNewImageChangeListener, and posted NearEndRunnable or NearStartRunnable work
 * when the position is near either edge. Scroll and state callbacks are ignored. All the state
 * read here lives on the fragment.
 */
package com.yy.mobile.ui.gallery;

import android.support.v4.view.ViewPager;

import com.yy.mobile.util.log.Logger2;

/**
 * Page-change listener for the gallery pager. Each selection requests details for the photo now
 * shown.
 */
class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Package-visible so the posted runnables can reach the fragment through this listener.
     */
    final GalleryPagerFragment fragment;

    GalleryPageChangeListener(GalleryPagerFragment galleryPagerFragment) {
        this.fragment = galleryPagerFragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        Logger2.debug(this, "qx ---GalleryPagerFragment onPageSelected  arg0 " + i);
        // Indexes photos directly by the pager position, so photos must match the pager's pages
        // one to one.
        this.fragment.initNewQueryPhotoDec(100, this.fragment.anchorId, this.fragment.alumId, this.fragment.photos.get(i).photoId, this.fragment.queryIndex);
        // The listener is optional; the posted runnables check it again when they run.
        if (this.fragment.imageChangeListener != null) {
            OnNewImageChangeListener listener = this.fragment.imageChangeListener;
            // The page count passed on comes from GalleryPagerFragment.getPageCount.
            listener.onNewImageChange(GalleryPagerFragment.getPageCount(this.fragment), this.fragment.photos.get(i));
        }
        // Edge work is posted so it runs after this page-change callback returns.
        if (GalleryPagerFragment.isNearEnd(this.fragment, i)) {
            this.fragment.viewPager.post(new NearEndRunnable(this));
        }
        // Both checks can fire for one page. In a 4-page pager, position 2 is near both the end
        // and the start.
        if (GalleryPagerFragment.isNearStart(this.fragment, i)) {
            this.fragment.viewPager.post(new NearStartRunnable(this));
        }
    }
}
