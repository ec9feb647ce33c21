/*
 * Holds a piece of text with its start and end offsets.
 */
package com.yy.mobile.richtext;

public final class TextSpan {
    public String text;
    public int start;
    public int end;
}
