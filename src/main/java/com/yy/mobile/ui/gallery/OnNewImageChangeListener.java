/*
 * onNearEnd and onNearStart are called from posted runnables after the page-change callback has
 * returned, while onNewImageChange is called during it.
 */
package com.yy.mobile.ui.gallery;

import com.garvato.core.gallery.module.PhotoInfo;

/** Told by GalleryPagerFragment when another photo is shown and when the pager nears either end. */
public interface OnNewImageChangeListener {
    void onNewImageChange(int pageCount, PhotoInfo photo);

    void onNearEnd();

    void onNearStart();
}
