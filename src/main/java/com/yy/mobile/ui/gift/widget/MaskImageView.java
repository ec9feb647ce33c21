/*
 * ImageView that plays a left-to-right reveal over its image. After startAnimation, each onDraw
 * draws the mask bitmap clipped to a width that grows with elapsed time over 1900 ms, plus an edge
 * bitmap at the reveal front. Every position update posts another redraw after 10 ms, so the
 * animation drives itself until the width reaches the view width. At that point the listener fires
 * once and both overlay bitmaps are dropped. setMaskBitmaps supplies the bitmaps before
 * startAnimation, and reset returns the view to idle.
 */
package com.yy.mobile.ui.gift.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MaskImageView extends ImageView {

    Bitmap maskBitmap;

    Bitmap edgeBitmap;

    Paint paint = new Paint();

    float maskPosition = 0f;

    long startTime;

    long duration;

    private ActionCallback animationListener;

    public MaskImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // A maskPosition of 0 means idle; startAnimation sets it to 0.01 so the first frame
        // already enters this block.
        if (maskPosition != 0) {
            if (maskBitmap != null) {
                float left = getPaddingLeft();
                float top = getPaddingTop();
                // The layer bounds start at the padding and span maskPosition pixels, so only that
                // much of the mask shows.
                int saveCount = canvas.saveLayer(left, top, left + maskPosition, top + maskBitmap.getHeight(), null, Canvas.MATRIX_SAVE_FLAG
                        | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                        | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                canvas.drawBitmap(maskBitmap, getPaddingLeft(), getPaddingTop(), paint);
                canvas.restoreToCount(saveCount);
            }
            if (edgeBitmap != null) {
                // The edge is centred on the reveal front and drawn only while the front is past
                // 30% of the edge width and more than 10% of it short of the right side. For
                // example, with edge width 100 and view width 500, it shows for positions between
                // 30 and 490.
                if (maskPosition < getWidth() - edgeBitmap.getWidth() * 0.1f && maskPosition > edgeBitmap.getWidth() * 0.3f) {
                    canvas.drawBitmap(edgeBitmap, maskPosition - edgeBitmap.getWidth() * 0.5f, getHeight() - edgeBitmap.getHeight(), null);
                }
            }
            // Stops advancing once the reveal is full width or after reset has cleared startTime.
            if (maskPosition >= getWidth() || startTime == 0) {
                return;
            }
            // Progress is elapsed time divided by duration, clamped to 0..1, and a duration of 0
            // jumps straight to full width. Multiplying by sin(pi/2), which is 1, keeps the curve
            // linear: 950 ms into 1900 ms gives 0.5, so the front sits at half the width.
            float dt = duration == 0 ? 1.0f : ((float) (SystemClock.elapsedRealtime() - startTime) * 1.0f / duration);
            if (dt <= 0) {
                dt = 0f;
            } else if (dt >= 1.0f) {
                dt = 1.0f;
            } else {
                dt = (float) (dt * Math.sin(Math.PI / 2));
            }
            float offset = dt * getWidth();
            setMaskPosition(offset);
            if (maskPosition >= getWidth()) {
                if (animationListener != null) {
                    animationListener.onAction();
                }
                maskBitmap = null;
                edgeBitmap = null;
            }
        }
    }

    public final void startAnimation() {
        startTime = SystemClock.elapsedRealtime();
        duration = 1900;
        setMaskPosition(0.01f);
    }

    private void setMaskPosition(float pos) {
        this.maskPosition = pos;
        postInvalidateDelayed(10);
    }

    public final void setMaskBitmaps(@NonNull Bitmap image, @Nullable Bitmap mask, @Nullable Bitmap edge) {
        setImageBitmap(image);
        this.maskBitmap = mask;
        this.edgeBitmap = edge;
    }

    public final void reset() {
        maskPosition = 0f;
        startTime = 0;
        invalidate();
    }

    public final void setAnimationListener(@Nullable ActionCallback animationListener) {
        this.animationListener = animationListener;
    }
}
