/*
 * Subclasses implement the four-argument apply; the three-argument form passes null data, and both
 * setSpan helpers fix the span flags.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

import java.util.List;

/**
 * Finds one kind of rich content (emoticon codes, links, numbers...) in a text and sets spans
 * over it, in place. flag is passed on from the caller unchanged; data travels to the spans.
 */
public abstract class SpanHandler {
    /** Told when a clickable span of this handler is tapped. */
    public RichTextClickCallback clickCallback;

    public void setClickListener(RichTextClickCallback callback) {
        // One callback per handler; null removes it, and spans already set see the change because
        // they read the field when tapped.
        clickCallback = callback;
    }

    public void apply(Context context, Spannable spannable, int flag) {
        apply(context, spannable, flag, null);
    }

    public abstract void apply(Context context, Spannable spannable, int flag, Object data);

    protected void setSpan(Object span, Spannable spannable, int start, int end) {
        // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted right at either end of the range is not covered
        // by the span.
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    protected void setSpan(List<?> spans, Spannable spannable, int start, int end) {
        for (Object span : spans) {
            setSpan(span, spannable, start, end);
        }
    }
}
