/*
 * Error callback for an image request started by ImageTagFilter.loadImage. On failure it logs the
 * error and covers the tag's range with a LoadingSpan that draws the loading drawable labelled
 * "加载失败" (load failed).
 */
package com.yy.mobile.richtext.media;

import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.util.log.Logger2;

final class ImageErrorListener implements ErrorListener {
    final ImageTagFilter filter;
    final Drawable drawable;
    final Spannable spannable;
    final MediaFilter.MediaInfo info;

    ImageErrorListener(final ImageTagFilter filter, final Drawable drawable, final Spannable spannable, final MediaFilter.MediaInfo info) {
        this.filter = filter;
        this.drawable = drawable;
        this.spannable = spannable;
        this.info = info;
    }

    @Override
    public final void onErrorResponse(final RequestError error) {
        Logger2.debug("mediadebug", "error = " + error);
        LoadingSpan loadingSpan = new LoadingSpan(this.filter, this.drawable, "加载失败");
        // info.start and info.end must still lie inside the spannable, otherwise setSpan throws.
        this.spannable.setSpan(loadingSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
