/*
 * Implemented by ClickableSpanBase, which returns 0 for both ids when no channel was given.
 */
package com.yy.mobile.richtext;

/**
 * The channel a tapped span points at.
 */
public interface RichTextClickData {
    long getTopSid();

    long getSubSid();
}
