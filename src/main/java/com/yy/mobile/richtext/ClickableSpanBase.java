/*
 * Ties a span back to the handler that set it, so a tap goes to whatever callback that handler
 * holds at tap time, not at creation.
 */
package com.yy.mobile.richtext;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable span that reports itself to its handler's click callback. Spans that point at a
 * channel carry its top and sub ids.
 */
public class ClickableSpanBase extends ClickableSpan implements RichTextClickData {
    private final SpanHandler owner;
    private final long topSid;
    private final long subSid;

    public ClickableSpanBase(SpanHandler owner) {
        // Spans with no channel report 0 for both ids.
        this(owner, 0, 0);
    }

    public ClickableSpanBase(SpanHandler owner, long topSid, long subSid) {
        this.owner = owner;
        this.topSid = topSid;
        this.subSid = subSid;
    }

    @Override public void onClick(View view) {
        // Without a registered callback the tap does nothing.
        if (owner.clickCallback != null) {
            owner.clickCallback.onRichTextClicked(this);
        }
    }

    @Override public long getTopSid() {
        return topSid;
    }

    @Override public long getSubSid() {
        return subSid;
    }
}
