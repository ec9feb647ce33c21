/*
 * One method; a SpanHandler keeps at most one such callback, and each registration replaces it.
 */
package com.yy.mobile.richtext;

/**
 * Told when a clickable span of a rich text feature is tapped; data is the span.
 */
public interface RichTextClickCallback {
    void onRichTextClicked(Object data);
}
