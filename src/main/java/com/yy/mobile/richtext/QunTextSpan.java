/*
 * Replaces the covered characters with a fixed label: getSize reports the label's width in the
 * surrounding paint, and draw paints it on the text baseline with the shared paint.
 */
package com.yy.mobile.richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws a label (e.g. "Y群123") in link blue in place of the link it covers, with the handler's
 * paint at the size of the surrounding text.
 */
public final class QunTextSpan extends ReplacementSpan {
    final QunLinkSpanHandler owner;
    private final Paint paint;
    private final String text;

    public QunTextSpan(QunLinkSpanHandler owner, Paint paint, String text, int flag) {
        this.owner = owner;
        this.paint = paint;
        this.text = text;
    }

    @Override public int getSize(Paint textPaint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(textPaint.measureText(text));
    }

    @Override public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y, int bottom, Paint textPaint) {
        // The paint is shared by the handler's spans, so its size and colour are set on every draw
        // rather than once.
        paint.setTextSize(textPaint.getTextSize());
        paint.setColor(0xff3d8de4);
        canvas.drawText(text, x, y, paint);
    }
}
