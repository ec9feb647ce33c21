/*
 * Renders a DanmakuMessage into a bitmap: a stroked dark outline, then the filled text on top,
 * then the icons scaled to the text height. prepare measures everything first so the bitmap is the
 * exact size.
 */
package com.yy.mobile.ui.shenqu.tanmu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Draws a DanmakuMessage into a bitmap (its text with a dark outline, then its icons) for a view of
 * the given width.
 */
final class DanmakuLayout {
    private int width;

    DanmakuLayout(int width) {
        this.width = width;
    }

    int getWidth() {
        return width;
    }

    void setWidth(int width) {
        this.width = width;
    }

    PreparedDanmaku prepare(DanmakuMessage message) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // message.textSize is in sp and is converted to pixels with the system display metrics.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, message.textSize,
                Resources.getSystem().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Two pixels of padding are added above and below; ascent -20 and descent 5 give ceil(25)
        // + 4 = 29.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + 4;
        float textWidth = paint.measureText(message.text == null ? "" : message.text);
        int iconsWidth = 0;
        if (message.icons != null) {
            for (Bitmap icon : message.icons) {
                // Each icon is scaled to the line height and keeps its aspect ratio; a 40x20 icon
                // at height 29 is 40*29/20 = 58 px wide.
                iconsWidth += icon.getWidth() * height / Math.max(icon.getHeight(), 1);
            }
        }
        // The width is the text plus the icons plus 2 px on each side, and at least 1, because
        // createBitmap needs a positive width.
        int bitmapWidth = Math.max(1, (int) Math.ceil(textWidth) + iconsWidth + 4);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The baseline is set so the glyph tops sit 2 px below the bitmap's top edge.
        float baseline = 2 - metrics.ascent;
        if (message.text != null) {
            // The outline is drawn first so the fill drawn next covers its inner half and leaves a
            // dark rim.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.argb(160, 0, 0, 0));
            canvas.drawText(message.text, 2, baseline, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(message.textColor);
            canvas.drawText(message.text, 2, baseline, paint);
        }
        if (message.icons != null) {
            // The icons start right after the text, at the same 2 px left offset.
            float x = 2 + textWidth;
            for (Bitmap icon : message.icons) {
                float w = icon.getWidth() * (float) height / Math.max(icon.getHeight(), 1);
                canvas.drawBitmap(icon, null, new android.graphics.RectF(x, 0, x + w, height), null);
                x += w;
            }
        }
        return new PreparedDanmaku(bitmap, message.duration);
    }
}
