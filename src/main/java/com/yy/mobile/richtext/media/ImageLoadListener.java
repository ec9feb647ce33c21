/*
 * Success callback for an image request started by ImageTagFilter.loadImage. It decodes the
 * response bytes, caches the scaled drawable under the tag's content, then sets the image span and
 * a click span over the tag's range.
 */
package com.yy.mobile.richtext.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import com.yy.mobile.http.HttpResponse2;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class ImageLoadListener implements ResponseListener {
    final ImageTagFilter filter;
    final MediaFilter.MediaInfo info;
    final Spannable spannable;
    final Context context;

    ImageLoadListener(ImageTagFilter filter, MediaFilter.MediaInfo info, Spannable spannable, Context context) {
        this.filter = filter;
        this.info = info;
        this.spannable = spannable;
        this.context = context;
    }

    @Override
    public final void onResponse(Object response) {
        HttpResponse2 resp = (HttpResponse2) response;
        Logger2.debug("mediadebug", "respone = " + resp);

        // Caching under info.content lets a later ImageTagFilter.apply over the same tag find the
        // drawable without a new request.
        Drawable d = ImageTagFilter.decodeAndCache(info.content, resp.data);
        // On a failed decode no span is set, so whatever span already covers the range stays.
        if (d == null) {
            Logger2.warn("mediadebug", "Drawable d is null");
        } else {
            Logger2.debug("mediadebug", "d = " + d);

            FilterDrawableSpan dSpan = new FilterDrawableSpan(filter, d);
            spannable.setSpan(dSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            MediaClickSpan clickSpan = new MediaClickSpan(filter, context, info);
            spannable.setSpan(clickSpan, info.start, info.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

}
