/*
 * Draws the image faded to alpha 40 and centres a white text label, such as "上传中" (uploading),
 * over it. LoadingSpan inherits this drawing with its own labels and alpha handling.
 */
package com.yy.mobile.richtext.media;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.yy.mobile.util.log.Logger2;

class UploadingSpan extends FilterDrawableSpan {
    final ImageTagFilter uploadingFilter;
    final String text;

    public UploadingSpan(ImageTagFilter filter, Drawable d, String t) {
        super(filter, d);
        this.uploadingFilter = filter;
        this.text = t;
    }

    @Override
    public Drawable getDrawable() {
        drawable.setAlpha(40);
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, Paint paint) {
        // super.draw calls the overridden getDrawable, so the image is drawn at this span's alpha
        // before the label.
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        canvas.save();

        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        float textHeight = (float) Math.ceil(metricsInt.descent - metricsInt.ascent);
        float textWidth = paint.measureText(this.text); // 文本的宽度

        Drawable d = getDrawable(); // 可绘制对象 d
        Rect rect = d.getBounds();
        Logger2.debug("mediadebug", "rect = " + rect);
        // Centres the label on the drawable's bounds, offset by x and top. For example, bounds (0,
        // 0, 360, 480), x 10, top 0 and a label 60 wide and 40 high give the start (160, 220);
        // drawText treats that y as the baseline.
        float textX = (rect.left + rect.right) / 2 + x - textWidth / 2; // 绘制的起点 x 坐标
        float textY = (rect.top + rect.bottom) / 2 + top - textHeight / 2; // 绘制的起点 y 坐标

        canvas.translate(textX, textY); // 开始绘制文字
        paint.setColor(Color.WHITE);
        canvas.drawText(this.text, 0, 0, paint);

        canvas.restore();
    }
}
