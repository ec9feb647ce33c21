/*
 * Clickable span over an image tag. Taps arrive through the LinkMovementMethod that RichTextView
 * installs and pass the tag's MediaInfo to the filter's listener; they do nothing while no
 * listener is set.
 */
package com.yy.mobile.richtext.media;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

final class MediaClickSpan extends ClickableSpan {
    final ImageTagFilter filter;
    private Context context;
    private MediaFilter.MediaInfo info;

    public MediaClickSpan(ImageTagFilter filter, Context context, MediaFilter.MediaInfo info) {
        super();
        this.filter = filter;
        this.context = context;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        if (filter.listener != null) {
            filter.listener.onMediaClick(info);
        }
    }
}
