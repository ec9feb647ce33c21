/*
 * Base span for images placed by ImageTagFilter. draw fetches the drawable through getDrawable,
 * which subclasses override to set their own alpha, and positions it against the bottom of the
 * line.
 */
package com.yy.mobile.richtext.media;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Draws the drawable fully opaque; with baseline alignment it is lifted by the font descent
 * when the text contains a letter or digit.
 */
class FilterDrawableSpan extends DynamicDrawableSpan {
    final ImageTagFilter filter;
    protected Drawable drawable;

    public FilterDrawableSpan(ImageTagFilter filter, Drawable d) {
        // The subclasses pass through this constructor, so their alignment is ALIGN_BOTTOM as
        // well.
        super(ALIGN_BOTTOM);
        this.filter = filter;
        this.drawable = d;
    }

    @Override
    public Drawable getDrawable() {
        // Alpha is set on every fetch because draw calls getDrawable each time, so this span
        // redraws at full opacity whatever level the drawable held before.
        drawable.setAlpha(255);
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        Drawable b = getDrawable();
        // Shifts the drawable so its bottom edge sits on the line bottom. For example, a line
        // bottom of 100 with a bounds bottom of 60 gives an offset of 40.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            int length = text.length();
            boolean hasLetterOrDigit = false;
            for (int i = 0; i < length; i++) {
                if (Character.isLetterOrDigit(text.charAt(i))) {
                    hasLetterOrDigit = true;
                    break;
                }
            }
            if (hasLetterOrDigit) {
                transY -= paint.getFontMetricsInt().descent;
            }
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
