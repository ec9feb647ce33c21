/*
 * Placeholder span drawn like UploadingSpan, but getDrawable leaves alpha untouched, so the
 * drawable draws at whatever alpha it already has.
 */
package com.yy.mobile.richtext.media;

import android.graphics.drawable.Drawable;

final class LoadingSpan extends UploadingSpan {
    final ImageTagFilter loadingFilter;

    public LoadingSpan(ImageTagFilter filter, Drawable d, String t) {
        super(filter, d, t);
        this.loadingFilter = filter;
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }
}
