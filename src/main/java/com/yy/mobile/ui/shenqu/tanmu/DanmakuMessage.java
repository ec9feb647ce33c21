/*
 * Holds one bullet comment waiting to be drawn. The short constructor uses a default size and
 * colour with no icons; the long one sets all of them.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Vector;

/**
 * One bullet comment waiting for a row: its text, how long it takes to cross the view (ms), its
 * text size (sp) and colour, and icons drawn after the text.
 */
final class DanmakuMessage {
    static final int TYPE_DEFAULT = 0;
    static final int TYPE_PLAIN = 1;
    static final int TYPE_RICH = 2;

    final int type;
    final String text;
    final long duration;
    /**
     * Defaults to 18 sp, which DanmakuLayout converts to pixels.
     */
    int textSize = 18;
    int textColor = Color.WHITE;
    /**
     * Null by default; DanmakuLayout treats null as having no icons.
     */
    Vector<Bitmap> icons;

    DanmakuMessage(int type, String text, long duration) {
        this.type = type;
        this.text = text;
        this.duration = duration;
    }

    /**
     * Only this constructor sets icons and overrides the size and colour defaults.
     */
    DanmakuMessage(int type, String text, long duration, int textSize, int textColor, Vector<Bitmap> icons) {
        this(type, text, duration);
        this.textSize = textSize;
        // -1 is white, as Color.WHITE is.
        this.textColor = textColor;
        this.icons = icons;
    }
}
